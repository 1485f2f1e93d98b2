/*
 * Holds one server response as a mutable bean: four boolean status flags, an error message, the
 * payload typed by T, and the InterfaceFinals tag. Getters and setters read and write the fields
 * directly with no checks or defaults beyond Java's, so an unset flag reads false and unset
 * references read null.
 */
package com.lorratia.manager.model;

import com.lorratia.manager.finals.InterfaceFinals;

/**
 * 接口返回的统一结构，data为各接口的数据
 */
public class BaseModel<T> {
	private boolean succ;
	private boolean sys_succ;
	private boolean timeout;
	private boolean overdue;
	private String err_msg;
	/**
	 * Its type is chosen by whoever declares the BaseModel. It stays null until setData is called.
	 */
	private T data;
	private InterfaceFinals infCode;

	public boolean isSucc() {
		return succ;
	}

	public void setSucc(boolean succ) {
		this.succ = succ;
	}

	public boolean isSys_succ() {
		return sys_succ;
	}

	public void setSys_succ(boolean sys_succ) {
		this.sys_succ = sys_succ;
	}

	public boolean isTimeout() {
		return timeout;
	}

	public void setTimeout(boolean timeout) {
		this.timeout = timeout;
	}

	public boolean isOverdue() {
		return overdue;
	}

	public void setOverdue(boolean overdue) {
		this.overdue = overdue;
	}

	public String getErr_msg() {
		return err_msg;
	}

	public void setErr_msg(String err_msg) {
		this.err_msg = err_msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public InterfaceFinals getInfCode() {
		return infCode;
	}

	public void setInfCode(InterfaceFinals infCode) {
		this.infCode = infCode;
	}
}
