/*
 * Builds the type-8 packet: an o message carrying c_4 and d, with a and b added as UTF-8 bytes
 * only when non-null, wrapped in an h with version 1.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.o;
import cn.jpush.im.proto.p;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

/**
 * 类型为8的命令
 */
public class c extends i {

	@Expose
	String a;
	@Expose
	String b;
	@Expose
	int c_4;
	@Expose
	int d;

	/**
	 * 转换为数据包
	 */
	@Override
	protected final h a(long timestamp, String targetId) {
		p builder = o.n().b(this.c_4).a(d);
		if (this.a != null) {
			builder.a(ByteString.copyFromUtf8(this.a));
		}
		if (this.b != null) {
			builder.b(ByteString.copyFromUtf8(this.b));
		}
		return new h(8, 1, timestamp,
				targetId, builder.a());
	}
}
