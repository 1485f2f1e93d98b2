// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.UnknownFieldSet;

public class ab extends Message {
	ab(UnknownFieldSet fields) {
		super(fields);
	}

	/** The content of the command type with the same field number; N() is the extension. */
	public az d() {
		return new az(message(1));
	}

	public bb f() {
		return new bb(message(2));
	}

	public aw h() {
		return new aw(message(3));
	}

	public as j() {
		return new as(message(4));
	}

	public d l() {
		return new d(message(5));
	}

	public h n() {
		return new h(message(6));
	}

	public j p() {
		return new j(message(7));
	}

	public o r() {
		return new o(message(8));
	}

	public s t() {
		return new s(message(9));
	}

	public m v() {
		return new m(message(10));
	}

	public q x() {
		return new q(message(11));
	}

	public u_2 z() {
		return new u_2(message(12));
	}

	public ao B() {
		return new ao(message(13));
	}

	public ak D() {
		return new ak(message(14));
	}

	public aq F() {
		return new aq(message(15));
	}

	public am H() {
		return new am(message(16));
	}

	public b J() {
		return new b(message(18));
	}

	public f L() {
		return new f(message(19));
	}

	public af N() {
		return new af(message(20));
	}

	public static ac P() {
		return new ac();
	}
}
