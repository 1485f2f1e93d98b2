// Stand-in for the push SDK's logger (not served by any registry).
package cn.jpush.proto.common.utils;

import java.util.logging.Logger;

/** Logs a warning. */
public class b {
	public static void a(String message) {
		Logger.getLogger("jpush").warning(message);
	}
}
