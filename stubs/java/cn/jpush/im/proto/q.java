// Stand-in for a message of the push SDK's IM protocol (not served by any registry).
package cn.jpush.im.proto;

import com.google.protobuf.UnknownFieldSet;

public class q extends Message {
	q(UnknownFieldSet fields) {
		super(fields);
	}
}
