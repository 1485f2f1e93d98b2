// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/** Builds au. */
public class av extends Message.Builder {
	public av a(ByteString value) {
		put(1, value);
		return this;
	}

	public au a() {
		return new au(build());
	}
}
