/*
 * Builds the type-1 packet: an az message carrying c_4, with a and b added as UTF-8 bytes only
 * when non-null, wrapped in an h with version 1.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.az;
import cn.jpush.im.proto.ba;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

/**
 * 类型为1的命令
 */
public class j extends i {


	@Expose
	String a;
	@Expose
	String b;
	@Expose
	int c_4;

	@Override
	final h a(long timestamp, String targetId) {
		ba builder = az.j().a(c_4);
		if (this.a != null) {
			builder.a(ByteString.copyFromUtf8(this.a));
		}
		if (this.b != null) {
			builder.b(ByteString.copyFromUtf8(this.b));
		}

		return new h(1, 1, timestamp, targetId,
				builder.a());
	}
}
