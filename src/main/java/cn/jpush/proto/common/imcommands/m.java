/*
 * Builds the type-3 packet: an aw message holding b and, when c_4 is non-null, a nested au message
 * holding c_4 as UTF-8 bytes, wrapped in an h with version 1.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.au;
import cn.jpush.im.proto.aw;
import cn.jpush.im.proto.ax;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

/**
 * 类型为3的命令
 * 
 */
public class m extends i {

	/**
	 * Fully qualified class name, computed once at class load.
	 */
	public final static String a = m.class.getName();

	@Expose
	long b;
	@Expose
	String c_4;
	
	@Override
	final h a(long timestamp, String targetId) {
		ax builder = aw.j().a(b);
		if (c_4 != null) {
			au aliasInfo = au.j().a(ByteString.copyFromUtf8(c_4)).a();
			builder.a(aliasInfo);
		}
		return new h(3, 1, timestamp, targetId,
				builder.a());
	}
}
