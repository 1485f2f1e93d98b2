// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.InvalidProtocolBufferException;

public class z extends Message {
	z(UnknownFieldSet fields) {
		super(fields);
	}

	/** Parses a packet; protobuf-java reads the wire format. */
	public static z a(byte[] raw) throws InvalidProtocolBufferException {
		try {
			return new z(UnknownFieldSet.parseFrom(raw));
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			throw new InvalidProtocolBufferException(e);
		}
	}

	public ad d() {
		return new ad(message(1));
	}

	public ab f() {
		return new ab(message(2));
	}

	public static aa h() {
		return new aa();
	}
}
