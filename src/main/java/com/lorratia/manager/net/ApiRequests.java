/*
 * Builds and sends each server call from static entry points. Each call checks user input first
 * and, when a check fails, shows a long toast and sends nothing. Otherwise it fills a string map
 * of parameters and hands it to a BaseRequestTask, made with the calling activity, the Gson Type
 * of the expected reply and an InterfaceFinals endpoint constant. Phone numbers and the identity
 * number go through encodePhone before sending. Calls made after login read the phone number,
 * employee id, company id or employee name from the SessionManager singleton, so that data must
 * already be stored.
 */
package com.lorratia.manager.net;

import android.text.TextUtils;

import com.lorratia.manager.BaseActivity;
import com.lorratia.manager.BaseFragment;
import com.lorratia.manager.finals.InterfaceFinals;
import com.lorratia.manager.utils.CipherUtils;
import com.lorratia.manager.utils.IdCardUtils;
import com.lorratia.manager.utils.SessionManager;
import com.lorratia.manager.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ApiRequests {

	/**
	 * An empty or non-mobile number gets a toast and no request; otherwise only the encrypted
	 * number is sent.
	 */
	public static void getVerifyCode(BaseActivity activity, String phoneNum) {
		if (TextUtils.isEmpty(phoneNum) || !StringUtils.isMobile(phoneNum)) {
			activity.showLongToast("请输入正确的手机号码");
		} else {
			// The TypeToken subclass keeps the generic reply type, so getType can return it at
			// runtime despite erasure.
			Type type = new VerifyCodeToken().getType();
			BaseRequestTask<?> requestTask = new BaseRequestTask<>(activity,
					type, InterfaceFinals.VERTIFY_CODE);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phoneNum", encodePhone(phoneNum));
			requestTask.execute(params);
		}
	}

	/**
	 * The phone is checked before the code, so a bad phone with an empty code shows only the phone
	 * message.
	 */
	public static void login(BaseActivity activity, String phoneNum, String checkCode) {
		if (TextUtils.isEmpty(phoneNum) || !StringUtils.isMobile(phoneNum)) {
			activity.showLongToast("请输入正确的手机号码");
		} else {
			if (StringUtils.isEmpty(checkCode)) {
				activity.showLongToast("请输入验证码");
			} else {
				Type type = new LoginToken().getType();
				BaseRequestTask<?> requestTask = new BaseRequestTask<>(activity,
						type, InterfaceFinals.LOGIN);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("phoneNum", encodePhone(phoneNum));
				// The verification code is sent as typed, not encrypted, unlike the phone number.
				params.put("checkCode", checkCode);
				requestTask.execute(params);
			}
		}
	}
	
	/**
	 * This is the only call here that passes a fragment to setListener; the other calls give the
	 * task only the activity.
	 */
	public static void getSalaryTotal(BaseActivity activity, BaseFragment fragment) {
		Type type = new SalaryListToken().getType();
		BaseRequestTask<?> requestTask = new BaseRequestTask<>(activity,
				type, InterfaceFinals.GET_SALARY_TOTAL);
		requestTask.setListener(fragment);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phoneNum", encodePhone(SessionManager.getInstance().getLoginInfo(activity).getPhoneNum()));
		requestTask.execute(params);
	}
	
	/**
	 * pageNum is sent unchecked, and the company id comes from the stored salary data, so that
	 * data must be loaded first.
	 */
	public static void getNotice(BaseActivity activity, String pageNum) {
		Type type = new NoticeListToken().getType();
		BaseRequestTask<?> requestTask = new BaseRequestTask<>(activity,
				type, InterfaceFinals.GET_NOTICE);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("companyId", SessionManager.getInstance().getSalary(activity).getCompanyId());
		params.put("pageNum", pageNum);
		requestTask.execute(params);
	}
	
	/**
	 * Has no input check: both values come from the stored login info, with the phone encrypted
	 * and the employee id sent plain.
	 */
	public static void getBaseInfo(BaseActivity activity) {
		Type type = new PersonBaseInfoToken().getType();
		BaseRequestTask<?> requestTask = new BaseRequestTask<>(activity,
				type, InterfaceFinals.GET_BASE_INFO);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phoneNum", encodePhone(SessionManager.getInstance().getLoginInfo(activity).getPhoneNum()));
		params.put("employeeId", SessionManager.getInstance().getLoginInfo(activity).getEmployeeId());
		requestTask.execute(params);
	}
	
	public static void checkRealName(BaseActivity activity, String identityNum) {
		// A number rejected by IdCardUtils.isValid gets a toast and no request.
		if (!IdCardUtils.isValid(identityNum, true)) {
			activity.showLongToast("请输入正确的身份证号码");
		} else {
			Type type = new IdentityCheckToken().getType();
			BaseRequestTask<?> requestTask = new BaseRequestTask<>(activity,
					type, InterfaceFinals.REAL_NAME_CHECK);
			HashMap<String, String> params = new HashMap<String, String>();
			// The identity number is encrypted by the same routine used for phone numbers.
			params.put("identityNum", encodePhone(identityNum));
			params.put("employeeId", SessionManager.getInstance().getLoginInfo(activity).getEmployeeId());
			// getEmployeeName is called on what getSalary returns, so the salary data must be
			// stored before this check can run.
			params.put("employeeName", SessionManager.getInstance().getSalary(activity).getEmployeeName());
			requestTask.execute(params);
		}
	}
	
	/**
	 * Only emptiness is checked, and the name is sent unencrypted.
	 */
	public static void searchCompany(BaseActivity activity, String companyName) {
		if (StringUtils.isEmpty(companyName)) {
			activity.showLongToast("请输入企业名称");
		} else {
			Type type = new CompanySearchToken().getType();
			BaseRequestTask<?> requestTask = new BaseRequestTask<>(activity,
					type, InterfaceFinals.SEARCH_COMPANY);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("companyName", companyName);
			requestTask.execute(params);
		}
	}
	
	/**
	 * Feedback content is required; the contact is optional and falls back to the logged-in phone
	 * number.
	 */
	public static void feedback(BaseActivity activity, String feedback, String contact) {
		if (StringUtils.isEmpty(feedback)) {
			activity.showLongToast("请输入反馈内容");
		} else {
			Type type = new FeedBackToken().getType();
			BaseRequestTask<?> requestTask = new BaseRequestTask<>(activity,
					type, InterfaceFinals.FEED_BACK);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("content", feedback);
			params.put("contactType", "1");
			// The contact the user typed, else the phone of the current account; sent encrypted.
			params.put("contactWay", encodePhone(StringUtils.isEmpty(contact)
					? SessionManager.getInstance().getLoginInfo(activity).getPhoneNum() : contact));
			requestTask.execute(params);
		}
	}
	
	/**
	 * companyId is sent without any check, together with the encrypted phone of the current
	 * account.
	 */
	public static void addCompany(BaseActivity activity, String companyId) {
		Type type = new AddCompanyToken().getType();
		BaseRequestTask<?> requestTask = new BaseRequestTask<>(activity,
				type, InterfaceFinals.ADD_COMPANY);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("companyId", companyId);
		params.put("phoneNum", encodePhone(SessionManager.getInstance().getLoginInfo(activity).getPhoneNum()));
		requestTask.execute(params);
	}

	/**
	 * Encrypts with CipherUtils.encrypt. On any exception the stack trace is printed and an empty
	 * string is returned, so the request still goes out with an empty value instead of failing.
	 */
	private static String encodePhone(String phoneNum) {
		String result = "";
		try {
			result = CipherUtils.encrypt(phoneNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
