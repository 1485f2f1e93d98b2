// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.UnknownFieldSet;

public class aw extends Message {
	aw(UnknownFieldSet fields) {
		super(fields);
	}

	public static ax j() {
		return new ax();
	}
}
