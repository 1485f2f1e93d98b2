/*
 * Holds a person's base profile: work number, name, certificate number, mobile, company,
 * department and job type. Only name, certificate number and mobile have setters, so those three
 * are the only fields other code can overwrite after the object exists.
 */
package com.lorratia.manager.model;

public class PersonBaseInfoObj {
	private String workNo;
	private String userName;
	private String certNo;
	private String mobile;
	private String companyName;
	private String departName;
	private String workTypeName;

	public String getWorkNo() {
		return workNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getDepartName() {
		return departName;
	}

	public String getWorkTypeName() {
		return workTypeName;
	}
}
