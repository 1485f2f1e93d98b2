/*
 * Builds the type-12 packet: a u_2 message holding a, with b and c_4 added as UTF-8 bytes only
 * when non-null, wrapped in an h with version 1.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.u_2;
import cn.jpush.im.proto.v;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class n extends i {

	@Expose
	String b, c_4;
	@Expose
	long a;

	@Override
	final h a(long timestamp, String targetId) {
		v builder = u_2.j().a(a);
		if (b != null) {
			builder.a(ByteString.copyFromUtf8(b));
		}
		if (c_4 != null) {
			builder.b(ByteString.copyFromUtf8(c_4));
		}
		return new h(12, 1,
				timestamp, targetId, builder.a());
	}
}
