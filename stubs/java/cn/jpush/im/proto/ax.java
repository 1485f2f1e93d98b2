// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

/** Builds aw. */
public class ax extends Message.Builder {
	public ax a(long value) {
		put(1, value);
		return this;
	}

	public ax a(au value) {
		put(2, value);
		return this;
	}

	public aw a() {
		return new aw(build());
	}
}
