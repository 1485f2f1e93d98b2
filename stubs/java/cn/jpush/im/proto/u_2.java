// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.UnknownFieldSet;

public class u_2 extends Message {
	u_2(UnknownFieldSet fields) {
		super(fields);
	}

	public static v j() {
		return new v();
	}
}
