/*
 * Process-wide screen width, height and ratio, all 0 until assigned.
 */
package com.lorratia.manager;

/**
 * 全局静态变量
 */
public class GlobalValues {

	public static int screenWidth = 0;

	public static int screenHeight = 0;

	/** 比例 */
	public static float ratio = 0;
}
