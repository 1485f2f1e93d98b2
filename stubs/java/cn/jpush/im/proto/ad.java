// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

public class ad extends Message {
	ad(UnknownFieldSet fields) {
		super(fields);
	}

	public int d() {
		return (int) number(1);
	}

	public int f() {
		return (int) number(2);
	}

	public long h() {
		return number(3);
	}

	public ByteString j() {
		return bytes(4);
	}

	public static ae p() {
		return new ae();
	}
}
