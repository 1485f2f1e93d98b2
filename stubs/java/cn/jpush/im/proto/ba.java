// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.jpush.ByteString;

/** Builds az. */
public class ba extends Message.Builder {
	public ba a(int value) {
		put(1, value);
		return this;
	}

	public ba a(ByteString value) {
		put(2, value);
		return this;
	}

	public ba b(ByteString value) {
		put(3, value);
		return this;
	}

	public az a() {
		return new az(build());
	}
}
