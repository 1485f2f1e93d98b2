// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/** Builds o. */
public class p extends Message.Builder {
	public p b(int value) {
		put(1, value);
		return this;
	}

	public p a(int value) {
		put(2, value);
		return this;
	}

	public p a(ByteString value) {
		put(3, value);
		return this;
	}

	public p b(ByteString value) {
		put(4, value);
		return this;
	}

	public o a() {
		return new o(build());
	}
}
