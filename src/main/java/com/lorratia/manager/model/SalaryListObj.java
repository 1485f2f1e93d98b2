/*
 * Carries one salary summary with every value, amounts included, kept as strings, so no parsing,
 * rounding or currency handling happens here. SessionManager stores an instance under its own
 * preference key. Only employeeName and payMonth have setters; the rest are read-only once filled.
 */
package com.lorratia.manager.model;

import java.io.Serializable;

public class SalaryListObj implements Serializable {
	private String result;
	private String companyId;
	private String companyLinkPhone;
	private String employeeName;
	private String billId;
	private String billType;
	private String payMonth;
	/**
	 * Amounts come in pairs such as actual and actualValue, held as two independent strings.
	 * Nothing in this class links them or checks that they agree.
	 */
	private String actual;
	private String actualValue;
	private String payable;
	private String payableValue;
	private String cutPayment;
	private String cutPaymentValue;
	private String sumIncomeAmt;

	public String getResult() {
		return result;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getCompanyLinkPhone() {
		return companyLinkPhone;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getBillId() {
		return billId;
	}

	public String getBillType() {
		return billType;
	}

	public String getPayMonth() {
		return payMonth;
	}

	public void setPayMonth(String payMonth) {
		this.payMonth = payMonth;
	}

	public String getActual() {
		return actual;
	}

	public String getActualValue() {
		return actualValue;
	}

	public String getPayable() {
		return payable;
	}

	public String getPayableValue() {
		return payableValue;
	}

	public String getCutPayment() {
		return cutPayment;
	}

	public String getCutPaymentValue() {
		return cutPaymentValue;
	}

	public String getSumIncomeAmt() {
		return sumIncomeAmt;
	}
}
