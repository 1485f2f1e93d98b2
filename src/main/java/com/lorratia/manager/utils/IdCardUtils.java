/*
 * Accepts 15 digits, or 17 digits plus a digit or X/x. It then checks that the embedded birth date
 * is a real calendar date not in the future, and optionally checks the 18th character.
 */
package com.lorratia.manager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验：15位全数字，或18位（17位数字加校验位），出生日期须为有效的过去日期
 */
public class IdCardUtils {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * @param checkDigit 是否校验18位号码的最后一位
	 */
	public static boolean isValid(String id, boolean checkDigit) {
		if (id == null) {
			return false;
		}
		String birth;
		if (id.matches("\\d{15}")) {
			birth = "19" + id.substring(6, 12);
		} else if (id.matches("\\d{17}[\\dXx]")) {
			birth = id.substring(6, 14);
		} else {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects dates such as 19490230 instead of rolling them into March.
		format.setLenient(false);
		try {
			if (format.parse(birth).after(new Date())) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		if (checkDigit && id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			}
			// Weighted digit sum mod 11 indexes CHECK_CODES. For 11010519491231002X the products
			// sum to 167, 167 % 11 = 2, and CHECK_CODES[2] is 'X', which matches; lowercase x
			// passes too after toUpperCase.
			return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
		}
		return true;
	}
}
