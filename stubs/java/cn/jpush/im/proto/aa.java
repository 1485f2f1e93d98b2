// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

/** Builds z. */
public class aa extends Message.Builder {
	public aa a(ad value) {
		put(1, value);
		return this;
	}

	public aa a(ab value) {
		put(2, value);
		return this;
	}

	public z a() {
		return new z(build());
	}
}
