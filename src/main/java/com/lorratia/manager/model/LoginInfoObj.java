/*
 * Holds the login result that SessionManager saves and reloads through PreferenceUtils. token,
 * userId and employeeId have only getters. The phone number and real-name status have setters, so
 * they can change after login without a new object.
 */
package com.lorratia.manager.model;

import java.io.Serializable;

public class LoginInfoObj implements Serializable {
	private String token;
	private String userId;
	private String employeeId;
	private String phoneNum;
	private boolean realAuthStatus;

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public boolean isRealAuthStatus() {
		return realAuthStatus;
	}

	public void setRealAuthStatus(boolean realAuthStatus) {
		this.realAuthStatus = realAuthStatus;
	}
}
