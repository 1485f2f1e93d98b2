/*
 * Converts salary type display names to codes and back through two parallel arrays, where the same
 * index pairs a name with its code, so both arrays must keep the same order and length.
 */
package com.lorratia.manager.net;

import com.lorratia.manager.utils.StringUtils;

public class SalaryTypes {

	public static final String[] SALARY_TYPE_NAMES = { "月工资", "周工资", "日工资",
			"计件工资" };
	public static final String[] SALARY_TYPE_CODES = { "1", "2", "3", "4" };

	/**
	 * Linear search by index: "周工资" is found at index 1 and gives "2". An unknown, null or empty
	 * name gives "".
	 */
	public static String nameToCode(String name) {

		if (StringUtils.isNotEmpty(name)) {
			for (int i = 0; i < SALARY_TYPE_NAMES.length; i++) {
				if (name.equals(SALARY_TYPE_NAMES[i])) {
					return SALARY_TYPE_CODES[i];
				}
			}
			return "";
		} else {
			return "";
		}
	}

	/**
	 * The reverse lookup: "4" gives "计件工资", and any other code, null or empty gives "".
	 */
	public static String codeToName(String code) {

		if (StringUtils.isNotEmpty(code)) {
			for (int i = 0; i < SALARY_TYPE_CODES.length; i++) {
				if (SALARY_TYPE_CODES[i].equals(code)) {
					return SALARY_TYPE_NAMES[i];
				}
			}
			return "";
		} else {
			return "";
		}
	}
	
}
