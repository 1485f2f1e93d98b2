// Stand-in for the JPush push SDK (not served by any registry): no push service is reached;
// it keeps the alias and tags that the app sets and logs each change under the tag "JPush".
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
	private static final String TAG = "JPush";
	private static boolean debug;
	private static String alias;
	private static Set<String> tags;

	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
	}

	public static void init(Context context) {
		Log.i(TAG, "init, debug=" + debug);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** callback: not used by the stand-in */
	public static void setAlias(Context context, String newAlias, Object callback) {
		// Null replaces the stored alias here, while the real SDK treats a null alias as leaving
		// it unchanged.
		alias = newAlias;
		Log.i(TAG, "alias=" + alias);
	}

	/** callback: not used by the stand-in */
	public static void setTags(Context context, Set<String> newTags, Object callback) {
		tags = newTags;
		Log.i(TAG, "tags=" + tags);
	}

	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags) {
		setAlias(context, newAlias, null);
		setTags(context, newTags, null);
	}
}
