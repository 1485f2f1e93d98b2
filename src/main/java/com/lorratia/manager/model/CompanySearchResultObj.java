/*
 * Bean for one company search hit. companyId has no setter, so nothing shown here assigns it.
 */
package com.lorratia.manager.model;

public class CompanySearchResultObj {
	private String companyId;
	private String companyName;

	public String getCompanyId() {
		return companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
