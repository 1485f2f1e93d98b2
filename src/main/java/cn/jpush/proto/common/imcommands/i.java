package cn.jpush.proto.common.imcommands;

/**
 * IM命令基类：每种命令转换为自己类型的数据包
 */
public abstract class i {

	/**
	 * 转换为数据包
	 */
	abstract h a(long timestamp, String targetId);
}
