/*
 * Formats a timestamp as yyyy-MM-dd in the default time zone, with a new formatter on every call.
 */
package com.lorratia.manager.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtils {

	/**
	 * 毫秒时间戳转为yyyy-MM-dd
	 */
	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}
}
