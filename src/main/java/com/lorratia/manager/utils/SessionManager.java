/*
 * Shares one instance, created eagerly at class load, that stores the login info and the salary
 * summary under two fixed preference keys through PreferenceUtils. It keeps no fields of its own,
 * so every get reads storage again. getLoginInfo gives null when nothing is saved, which LoginTest
 * relies on after a failed login.
 */
package com.lorratia.manager.utils;

import android.content.Context;

import com.lorratia.manager.model.LoginInfoObj;
import com.lorratia.manager.model.SalaryListObj;

/**
 * 保存的登录信息和工资汇总；每次读取都返回一个新的副本
 */
public class SessionManager {
	private static final String LOGIN_INFO = "login_info";
	private static final String SALARY_INFO = "salary_info";
	private static final SessionManager instance = new SessionManager();

	public static SessionManager getInstance() {
		return instance;
	}

	public LoginInfoObj getLoginInfo(Context context) {
		return PreferenceUtils.getObject(context, LOGIN_INFO);
	}

	/**
	 * null清除保存的登录信息
	 */
	public void saveLoginInfo(Context context, LoginInfoObj loginInfo) {
		PreferenceUtils.putObject(context, LOGIN_INFO, loginInfo);
	}

	public SalaryListObj getSalary(Context context) {
		return PreferenceUtils.getObject(context, SALARY_INFO);
	}

	/**
	 * null清除保存的工资汇总
	 */
	public void saveSalary(Context context, SalaryListObj salary) {
		PreferenceUtils.putObject(context, SALARY_INFO, salary);
	}
}
