/*
 * Names the request kinds; BaseModel carries one as infCode on each response.
 */
package com.lorratia.manager.finals;

/**
 * 接口类型，BaseRequestTask按此选择请求的接口
 */
public enum InterfaceFinals {
	VERTIFY_CODE, LOGIN, GET_SALARY_TOTAL, GET_NOTICE, GET_BASE_INFO, REAL_NAME_CHECK, SEARCH_COMPANY, FEED_BACK, ADD_COMPANY
}
