// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

/** Builds ab. */
public class ac extends Message.Builder {
	public ac a(az value) {
		put(1, value);
		return this;
	}

	public ac a(bb value) {
		put(2, value);
		return this;
	}

	public ac a(aw value) {
		put(3, value);
		return this;
	}

	public ac a(as value) {
		put(4, value);
		return this;
	}

	public ac a(d value) {
		put(5, value);
		return this;
	}

	public ac a(h value) {
		put(6, value);
		return this;
	}

	public ac a(j value) {
		put(7, value);
		return this;
	}

	public ac a(o value) {
		put(8, value);
		return this;
	}

	public ac a(s value) {
		put(9, value);
		return this;
	}

	public ac a(m value) {
		put(10, value);
		return this;
	}

	public ac a(q value) {
		put(11, value);
		return this;
	}

	public ac a(u_2 value) {
		put(12, value);
		return this;
	}

	public ac a(ao value) {
		put(13, value);
		return this;
	}

	public ac a(ak value) {
		put(14, value);
		return this;
	}

	public ac a(aq value) {
		put(15, value);
		return this;
	}

	public ac a(am value) {
		put(16, value);
		return this;
	}

	public ac a(b value) {
		put(18, value);
		return this;
	}

	public ac a(f value) {
		put(19, value);
		return this;
	}

	public ac a(af value) {
		put(20, value);
		return this;
	}

	public ab a() {
		return new ab(build());
	}
}
