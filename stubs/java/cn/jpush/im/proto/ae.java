// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/** Builds ad. */
public class ae extends Message.Builder {
	public ae a(int value) {
		put(1, value);
		return this;
	}

	public ae b(int value) {
		put(2, value);
		return this;
	}

	public ae a(long value) {
		put(3, value);
		return this;
	}

	public ae a(ByteString value) {
		put(4, value);
		return this;
	}

	public ad a() {
		return new ad(build());
	}
}
