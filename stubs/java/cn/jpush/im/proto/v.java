// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/** Builds u_2. */
public class v extends Message.Builder {
	public v a(long value) {
		put(1, value);
		return this;
	}

	public v a(ByteString value) {
		put(2, value);
		return this;
	}

	public v b(ByteString value) {
		put(3, value);
		return this;
	}

	public u_2 a() {
		return new u_2(build());
	}
}
