/*
 * The cache path strings are built once, when the class loads. server() reads the payroll.server
 * system property on every call, so code that sets the property later, as the tests do, takes
 * effect for the next request.
 */
package com.lorratia.manager.finals;

import android.os.Environment;

/**
 * 缓存路径（以/结尾）和服务器地址
 */
public class AppPaths {

	public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/LorratiaManager/cache/";

	public static final String IMAGE_CACHE_DIR = CACHE_DIR + "images/";

	/**
	 * 服务器地址：系统属性payroll.server，默认为正式服务器
	 */
	public static String server() {
		return System.getProperty("payroll.server", "https://api.payroll.example");
	}
}
