/*
 * Null-safe string checks. The mobile pattern is anchored, so 13800000001 passes, while 1380000
 * (too short) and 12800000001 (second digit 2) fail.
 */
package com.lorratia.manager.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 11位中国大陆手机号，以1开头，第二位为3-9
	 */
	public static boolean isMobile(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}
}
