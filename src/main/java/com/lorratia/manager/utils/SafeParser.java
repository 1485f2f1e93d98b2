/*
 * Converts strings to int, long, float, double or boolean, returning 0 or false instead of
 * throwing when the text is empty or does not parse.
 */
package com.lorratia.manager.utils;

/**
 * 将字符串转换成数字，空则转成0
 */
public class SafeParser {


	public static float parseFloatOrZero(String val) {
		float value = 0.0f;
		if (StringUtils.isNotEmpty(val)) {
			try {
				value = Float.parseFloat(val);
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	public static int parseIntOrZero(String val) {
		int value = 0;
		if (StringUtils.isNotEmpty(val)) {
			try {
				// Integer.parseInt does not trim, so " 7" gives 0, and "2147483648" overflows int
				// and also gives 0.
				value = Integer.parseInt(val);
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	public static double parseDoubleOrZero(String val) {
		double value = 0D;
		if (StringUtils.isNotEmpty(val)) {
			try {
				value = Double.parseDouble(val);
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	public static long parseLongOrZero(String val) {
		long value = 0L;
		if (StringUtils.isNotEmpty(val)) {
			try {
				value = Long.parseLong(val);
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	public static boolean parseBooleanOrFalse(String val) {
		boolean value = false;
		if (StringUtils.isNotEmpty(val)) {
			try {
				value = Boolean.parseBoolean(val);
			} catch (NumberFormatException e) {
			}
		}
		return value;
	}

	public static boolean equalsIfNotEmpty(String val, String otherStr) {
		if (StringUtils.isNotEmpty(val)) {
			// A val rejected by StringUtils.isNotEmpty gives false even when otherStr matches it.
			return val.equals(otherStr);
		}
		return false;
	}

}
