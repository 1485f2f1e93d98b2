// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.UnknownFieldSet;

public class o extends Message {
	o(UnknownFieldSet fields) {
		super(fields);
	}

	public static p n() {
		return new p();
	}
}
