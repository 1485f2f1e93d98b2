package com.lorratia.manager;

/**
 * 全局静态变量
 */
public class GlobalValues {

	public static int counter = 0;

	public static int index = 0;

	/** 比例 */
	public static float ratio = 0;
}
