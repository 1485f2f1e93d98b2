/*
 * Common base for fragments hosted by a BaseActivity. onAttach stores the host, and onCreateView
 * inflates the subclass layout, injects views and calls initListener. onActivityCreated then calls
 * initView and initData. The order is therefore initListener, initView, initData, unlike
 * BaseActivity. Toasts, activity launches and error display all go through the stored host
 * activity.
 */
package com.lorratia.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {
	protected Toast toast;
	protected int layoutId = 0;
	public BaseActivity activity;

	public BaseFragment(int layoutId) {
		this.layoutId = layoutId;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity; any other Activity throws ClassCastException here.
		this.activity = (BaseActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the view is not attached here and the returned view is
		// placed into the container by the fragment manager.
		View view = inflater.inflate(layoutId, null);
		ViewUtils.inject(this, view);
		initListener(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
	}

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 初始化View
	 */
	public abstract void initView();

	/**
	 * 初始化事件
	 * 
	 * @param finalView
	 *            绑定的父控件
	 */
	protected abstract void initListener(View finalView);

	/**
	 * 消息toast long
	 * 
	 * @param pMsg
	 *            toast内容
	 */
	public void showLongToast(String pMsg) {
		if (StringUtils.isNotEmpty(pMsg)) {
			// Uses the host stored in onAttach, so the fragment must be attached before it shows a
			// toast.
			if (activity.isFinishing()) {
				return;
			}
			if (toast == null) {
				toast = Toast.makeText(activity, "", Toast.LENGTH_LONG);
			}
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText(pMsg);
			toast.show();
		}
	}

	/**
	 * 消息toast short
	 * 
	 * @param pMsg
	 *            toast内容
	 */
	public void showShortToast(String pMsg) {
		if (StringUtils.isNotEmpty(pMsg)) {
			if (activity.isFinishing()) {
				return;
			}
			if (toast == null) {
				toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
			}
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setText(pMsg);
			toast.show();
		}
	}

	/**
	 * 处理响应实体类
	 * 
	 * @param model
	 */
	public abstract void handleResponse(BaseModel model);

	/***************************** activity-跳转相关 **********************************/
	/**
	 * 打开其他activity
	 * 
	 * @param targetActivity
	 *            目标activity
	 */
	public void openActivity(Class<?> targetActivity) {
		// Goes through openActivityClearTop with no parameters, so the launch is skipped when the
		// fragment is not added.
		openActivityClearTop(targetActivity, null);
	}

	public void openActivityForResult(Class<?> targetActivity,
			Object parameters, int requestCode) {
		Intent intent = new Intent(activity, targetActivity);
		if (parameters != null) {
			intent.putExtra("data",
					(Serializable) parameters);
		}
		// Started from the host, so the result is delivered to the activity's onActivityResult.
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.animation_right_in,
				R.anim.animation_left_out);
	}

	public void openActivityClearTop(Class<?> cls, Object parameters) {
		// The isAdded check stops a launch after the fragment has been detached from its activity.
		if (isAdded()) {
			Intent intent = new Intent(activity, cls);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (parameters != null) {
				intent.putExtra("data",
						(Serializable) parameters);
			}
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.animation_right_in,
					R.anim.animation_left_out);
		}
	}

	/**
	 * 启动外部意图，如拨打电话
	 */
	public void openIntent(Intent intent) {
		activity.startActivity(intent);
	}

	/**
	 * 只展示接口请求失败信息
	 * 
	 * @param model
	 */
	public void showError(BaseModel model) {
		// Shows the model's error message as a long toast, subject to the same empty-message check
		// as showLongToast.
		showLongToast(model.getErr_msg());
	}
}
