/*
 * Runs blocking HTTP calls with Apache HttpClient on the caller's thread: a GET with a URL-encoded
 * query string, a form POST, and a multipart POST with text parts and local files. Each call makes
 * a new DefaultHttpClient and sets 30-second connect and read timeouts. It then sends the request,
 * reads the whole reply body as a String and releases the entity. buildQuery and toNameValuePairs
 * turn the parameter map into the query or form body, and log writes URLs, parameters and replies
 * to Logcat while DEBUG is on. isNetworkAvailable is separate; the request methods don't call it.
 */
package com.lorratia.manager.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lorratia.manager.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 发起Http请求的方法集合，不进行线程处理。
 */
public class HttpUtils {
	/** 默认上网超时时间：30s */
	private static final int TIMEOUT_MS = 30000;

	/** DEBUG总开关 */
	private static final boolean DEBUG = true;

	/**
	 * Returns true only when an active network exists and reports itself available; no active
	 * network gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			return mNetworkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * http get请求
	 * 
	 * @param url
	 *            URL地址
	 * @param params
	 *            查询参数
	 * @return 响应内容
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String get(String url, HashMap<String, String> params)
			throws ClientProtocolException, IOException {

		// A fresh client for each call, so no connections or cookies are shared between requests.
		HttpClient httpClient = new DefaultHttpClient();

		HttpParams httpParams = httpClient.getParams();
		// Both the connect and read timeouts use TIMEOUT_MS; exceeding either surfaces as an
		// IOException to the caller.
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS);

		// For null or empty params the URL is unchanged. Otherwise a string such as "?a=1&b=2" is
		// appended, so the URL must not already carry a query.
		url += buildQuery(params);
		log("url=" + url);

		HttpGet httpGet = new HttpGet(url);

		// The HTTP status is not checked; the body of an error response is returned like any
		// other.
		HttpResponse response = httpClient.execute(httpGet);
		HttpEntity entity = response.getEntity();

		// The body is decoded with the charset from Content-Type, falling back to ISO-8859-1 when
		// the reply names none.
		String result = EntityUtils.toString(entity);
		// Releases the entity once the whole body has been read into the string.
		entity.consumeContent();

		log("result = " + result);

		return result;
	}

	/**
	 * http post请求
	 * 
	 * @param url
	 *            URL地址
	 * @param params
	 *            表单参数
	 * @return 响应内容
	 * @throws UnsupportedEncodingException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String post(String url, HashMap<String, String> params)
			throws UnsupportedEncodingException, ClientProtocolException,
			IOException {

		DefaultHttpClient httpClient = new DefaultHttpClient();

		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS);

		// params must be non-null, since toString is called here before toNameValuePairs is
		// reached.
		log("url=" + url + ",data:" + params.toString());

		HttpPost httpPost = new HttpPost(url);
		// Form body is encoded as UTF-8; entries with null values are left out by
		// toNameValuePairs.
		httpPost.setEntity(new UrlEncodedFormEntity(
				toNameValuePairs(params), "UTF-8"));
		HttpResponse response = httpClient.execute(httpPost);

		HttpEntity entity = response.getEntity();
		String result = EntityUtils.toString(response.getEntity());
		entity.consumeContent();

		log("result = " + result);

		return result;
	}

	/**
	 * 上传文件（如照片）
	 * 
	 * @param url
	 *            URL地址
	 * @param params
	 *            文本参数
	 * @param files
	 *            参数名与本地文件路径
	 * @return 响应内容
	 * @throws IOException
	 */
	public static String postWithFiles(String url, HashMap<String, String> params,
			HashMap<String, String> files) throws UnsupportedEncodingException,
			ClientProtocolException, IOException {

		// Both maps must be non-null for this log line, even though the checks below also accept
		// null.
		log("url:" + url + "params:" + params.toString() + "," + files.toString());

		HttpClient httpClient = new DefaultHttpClient();

		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS);

		HttpPost httpPost = new HttpPost(url);
		MultipartEntity entity = new MultipartEntity();

		if (params != null && !params.isEmpty()) {
			Set<String> keys = params.keySet();
			for (String key : keys) {
				// Text entries with null or empty values are skipped rather than sent as empty
				// parts.
				if (StringUtils.isNotEmpty(params.get(key))) {
					entity.addPart(key, new StringBody(params.get(key),
							Charset.forName("UTF-8")));
				}
			}
		}

		if (files != null && !files.isEmpty()) {
			Set<String> keys = files.keySet();
			for (String key : keys) {
				// A path that is empty or does not exist on disk is skipped silently, and the
				// upload goes on without that file.
				if (StringUtils.isNotEmpty(files.get(key))) {
					File file = new File(files.get(key));
					if (file.exists()) {
						entity.addPart(key, new FileBody(file,
								"application/octet-stream"));
					}
				}
			}
		}

		httpPost.setEntity(entity);
		HttpResponse response = httpClient.execute(httpPost);

		HttpEntity responseEntity = response.getEntity();
		String result = EntityUtils.toString(responseEntity);
		responseEntity.consumeContent();

		log("result = " + result);

		return result;
	}

	/**
	 * 组织参数字符串
	 * 
	 * @param params
	 *            查询参数
	 * @return 以"?"开头的查询串，无参数时为空串
	 */
	private static String buildQuery(HashMap<String, String> params) {
		// Example: {"a":"1 2","b":"x"} gives "?a=1+2&b=x", in HashMap iteration order, which is
		// not fixed. Keys are not encoded, and values must be non-null for URLEncoder.encode.
		String result = "";
		if (params != null && !params.isEmpty()) {
			StringBuffer sbuffer = new StringBuffer();
			sbuffer.append("?");
			for (String key : params.keySet()) {
				if (params.keySet() != null) {
					try {
						sbuffer.append(key).append("=")
								.append(URLEncoder.encode(params.get(key), "UTF-8")).append("&");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
			// Cuts the trailing "&" left by the last entry.
			result = sbuffer.substring(0, sbuffer.length() - 1);
		}

		return result;
	}

	/**
	 * 转NameValuePairs
	 * 
	 * @param params
	 *            表单参数
	 * @return 参数列表
	 */
	private static ArrayList<NameValuePair> toNameValuePairs(HashMap<String, String> params) {
		// Never returns null: null params give an empty list.
		ArrayList<NameValuePair> result = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// 只上传不是null的数据
				if (entry.getValue() != null) {
					result.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
				}
			}
		}

		return result;
	}

	/**
	 * Writes at error level under the tag "test" while DEBUG is true.
	 */
	private static void log(String text) {
		if (DEBUG) {
			Log.e("test", text);
		}
	}
}
