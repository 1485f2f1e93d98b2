/*
 * Runs one server call off the main thread: an InterfaceFinals value picks a path under the
 * server's /manager root, the first parameter map gets session fields added and is posted, and
 * Gson parses the reply into a BaseModel. On the main thread the progress dialog is closed and the
 * result goes to the fragment listener, or, with none set, to the context cast as
 * ResponseActivity. hasError links the two threads, since parsing sets it and delivery reads it.
 * Construct, optionally call setListener and setLoadingMessage, then execute.
 */
package com.lorratia.manager.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.lorratia.manager.BaseFragment;
import com.lorratia.manager.R;
import com.lorratia.manager.ResponseActivity;
import com.lorratia.manager.client.LoginActivity;
import com.lorratia.manager.finals.AppPaths;
import com.lorratia.manager.finals.InterfaceFinals;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.LoginInfoObj;
import com.lorratia.manager.utils.PreferenceUtils;
import com.lorratia.manager.utils.SessionManager;
import com.lorratia.manager.utils.StringUtils;
import com.lorratia.manager.widgets.CustomProgressDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;

public class BaseRequestTask<T> extends AsyncTask<HashMap<String, String>, Void, BaseModel<T>> {
	
	/**
	 * hasError is set only by parseResponse when parsing throws, and it makes deliverResult report
	 * a data error.
	 */
	protected boolean showProgress = true,
			hasError = false;
	protected Context context;
	/**
	 * Must be a parameterized BaseModel type, since parseResponse only reads data when this type's
	 * string contains BaseModel's class name.
	 */
	protected Type responseType;
	protected InterfaceFinals interfaceType;
	/**
	 * When null, the context itself must be a ResponseActivity to receive results.
	 */
	protected BaseFragment listener;
	protected CustomProgressDialog progressDialog;
	protected String loadingMessage;
	
	@Override
	protected BaseModel<T> doInBackground(HashMap<String, String>... params) {
		// Only the first map passed to execute is used by the request methods.
		return requestByType(params);
	}
	
	@Override
	protected void onPostExecute(BaseModel<T> result) {
		deliverResult(result);
	}
	
	public BaseRequestTask(Context c, Type responseType, InterfaceFinals interfaceType, boolean showProgress) {
		this.context = c;
		this.interfaceType = interfaceType;
		this.responseType = responseType;
		this.showProgress = showProgress;
		// Default dialog text; setLoadingMessage must be called before execute because
		// onPreExecute reads it.
		this.loadingMessage = this.context.getResources().getString(R.string.net_request);
	}

	public BaseRequestTask(Context c, Type responseType, InterfaceFinals interfaceType) {
		this(c, responseType, interfaceType, true);
	}
	
	public void setListener(BaseFragment listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The context is cast to Activity, so it must be one; no dialog is shown once the activity
		// is finishing.
		if (context != null && this.showProgress && !((Activity) context).isFinishing()) {
			progressDialog = new CustomProgressDialog(context);
			progressDialog.setMessage(loadingMessage);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}
	
	protected BaseModel<T> requestByType(HashMap<String, String>... values) {
		BaseModel<T> result = null;
		// Offline, no request is sent, and a model carrying the network error text and the
		// interface code is returned at once.
		if (HttpUtils.isNetworkAvailable(context) == false) {
			result = new BaseModel<T>();
			result.setErr_msg(getString(R.string.err_net));
			result.setInfCode(interfaceType);
			return result;
		}
		
		// Every listed type is sent as a POST through requestApi.
		switch (interfaceType) {
		case VERTIFY_CODE:
			result = requestApi("/getCheckCode.do", values[0]);
			break;

		case LOGIN:
			result = requestApi("/login.do", values[0]);
			break;

		case GET_SALARY_TOTAL:
			result = requestApi("/getSalaryList.do", values[0]);
			break;
			
		case GET_NOTICE:
			result = requestApi("/getNotices.do", values[0]);
			break;
			
		case GET_BASE_INFO:
			result = requestApi("/basePersonInfo.do", values[0]);
			break;
			
		case REAL_NAME_CHECK:
			result = requestApi("/nameAttestation.do", values[0]);
			break;
			
		case SEARCH_COMPANY:
			result = requestApi("/selectCompany.do", values[0]);
			break;
			
		case FEED_BACK:
			result = requestApi("/onlineFeedBack.do", values[0]);
			break;
			
		case ADD_COMPANY:
			result = requestApi("/addCompany.do", values[0]);
			break;

		default:
			break;
		}
		return result;
	}
	
	/**
	 * A null map is replaced by a new one; otherwise the caller's map is changed in place. Token
	 * and userId fall back to empty strings when no login is stored or the stored value is empty.
	 */
	private HashMap<String, String> addCommonParams(HashMap<String, String> values) {
		if (values == null) {
			values = new HashMap<String, String>();
		}
		values.put("vjson", "ANDROID");
		values.put("version", PreferenceUtils.getString(context, "version_name"));
		LoginInfoObj loginInfo = SessionManager.getInstance().getLoginInfo(context);
		values.put("token", loginInfo != null && StringUtils.isEmpty(loginInfo.getToken()) == false ? loginInfo.getToken() : "");
		values.put("userId", loginInfo != null && StringUtils.isEmpty(loginInfo.getUserId()) == false ? loginInfo.getUserId() : "");

		return values;
	}
	
	protected BaseModel<T> requestGet(String apiPath, HashMap<String, String> values) {
		String response = "";
		try {
			values = addCommonParams(values);
			// The GET goes to the server root plus /manager plus the path, with the common fields
			// added.
			response = HttpUtils.get(AppPaths.server() + "/manager" + apiPath, values);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			// Failures become localized error text, and because that text holds no brace,
			// parseResponse stores it as the error message; an IOException, for example, yields a
			// model whose message is the err_io text.
			response = getString(R.string.err_client);
		} catch (IOException e) {
			e.printStackTrace();
			response = getString(R.string.err_io);
		}
		return parseResponse(response);
	}

	protected BaseModel<T> requestPost(String domain, String apiPath, HashMap<String, String> values) {
		String response = "";
		try {
			values = addCommonParams(values);
			response = HttpUtils.post(domain + apiPath, values);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			response = getString(R.string.err_unsupport);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			response = getString(R.string.err_client);
		} catch (IOException e) {
			e.printStackTrace();
			response = getString(R.string.err_io);
		}
		return parseResponse(response);
	}
	
	protected BaseModel<T> requestApi(String apiPath, HashMap<String, String> values) {
		// Posts to the server's /manager root, the same base that requestGet builds.
		return requestPost(AppPaths.server() + "/manager", apiPath, values);
	}
	
	protected BaseModel<T> requestApiWithHeaders(String apiPath, HashMap<String, String> values, HashMap<String, String> headers) {
		return requestWithHeaders(AppPaths.server() + "/manager", apiPath, values, headers);
	}
	
	/**
	 * Same error handling as requestPost, but sends through HttpUtils.postWithFiles with the extra
	 * headers.
	 */
	protected BaseModel<T> requestWithHeaders(String domain, String apiPath, HashMap<String, String> values, HashMap<String, String> headers) {
		String response = "";
		try {
			values = addCommonParams(values);
			response = HttpUtils.postWithFiles(domain + apiPath, values, headers);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			response = getString(R.string.err_unsupport);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			response = getString(R.string.err_client);
		} catch (IOException e) {
			e.printStackTrace();
			response = getString(R.string.err_io);
		}
		return parseResponse(response);
	}
	
	@SuppressWarnings("unchecked")
	private BaseModel<T> parseResponse(String response) {
		BaseModel<T> model = new BaseModel<T>();
		try {
			// An empty reply gives the network error and a reply without a brace is taken as error
			// text; JSON is parsed only when responseType names BaseModel, otherwise the model
			// stays blank except for its interface code.
			if (StringUtils.isNotEmpty(response)) {
				if (response.contains("{")) {
					Gson gson = new Gson();
					if (responseType.toString().contains(BaseModel.class.getName())) {
						BaseModel<T> data = gson.fromJson(response, responseType);
						
						// Fields are copied one by one into the fresh model.
						model.setData(data.getData());
						model.setErr_msg(data.getErr_msg());
						model.setSucc(data.isSucc());
						model.setSys_succ(data.isSys_succ());
						model.setTimeout(data.isTimeout());
						model.setOverdue(data.isOverdue());
					}
				} else {
					model.setErr_msg(response);
				}
			} else {
				model.setErr_msg(getString(R.string.err_net));
			}
			model.setInfCode(interfaceType);
		} catch (Exception ex) {
			// Any exception, such as malformed JSON, skips setInfCode and flags the error for
			// deliverResult.
			hasError = true;
			ex.printStackTrace();
		}
		return model;
	}
	
	protected void deliverResult(BaseModel<T> result){
		// The dialog is closed before any callback runs.
		dismissProgress();
		if (hasError == true) {
			// The parsed message is replaced by the generic data-error text.
			result.setErr_msg(getString(R.string.err_data));
			if (listener != null) {
				listener.showError(result);
			} else {
				((ResponseActivity) context).showError(result);
			}
		} else if (result.isSucc()) {
			if (listener != null) {
				listener.handleResponse(result);
			} else {
				((ResponseActivity) context).handleResponse(result);
			}
		} else {
			// An overdue session clears the stored login and opens LoginActivity, and the error is
			// still reported after that.
			if (result.isOverdue() == true){
				SessionManager.getInstance().saveLoginInfo(context, null);
				Intent i = new Intent(context, LoginActivity.class);
				context.startActivity(i);
			}
			if (listener != null) {
				listener.showError(result);
			} else {
				((ResponseActivity) context).showError(result);
			}
		}
		super.onPostExecute(result);
	}
	
	private void dismissProgress() {
		try {
			// Exceptions from dismiss, such as when the dialog's window has already gone, are only
			// logged.
			if (progressDialog != null && showProgress == true) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private String getString(int resId) {
		// Called from both the background and the main thread; it only reads resources through the
		// context.
		return context.getResources().getString(resId);
	}

	/**
	 * @param loadingMessage the loadingMessage to set
	 */
	public void setLoadingMessage(String loadingMessage) {
		this.loadingMessage = loadingMessage;
	}
	
}
