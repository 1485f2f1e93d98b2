/*
 * Common base for activities. A subclass passes its layout id to the constructor, and onCreate
 * sets that layout, injects views through xUtils and registers a receiver for the finish
 * broadcast. It then calls initView, initData and initListener in that order. The class also
 * reuses one Toast for all messages, starts other activities with a Serializable extra under
 * "data" plus slide animations, and reports resume and pause to Umeng and JPush. The receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.lorratia.manager;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lorratia.manager.filter.FinishActivityReceiver;
import com.lorratia.manager.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

/**
 * activity基类，封装一些基本方法和操作，如finish等
 * 
 */
public abstract class BaseActivity extends FragmentActivity {
	protected int layoutId = 0;
	/**
	 * One Toast is reused, so a new message replaces the shown text instead of queuing another
	 * toast.
	 */
	protected Toast toast;
	/**
	 * 统一结束掉此APP的activity
	 */
	protected FinishActivityReceiver finishReceiver;

	public BaseActivity(int layoutId) {
		this.layoutId = layoutId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before ViewUtils.inject, which looks up the annotated views
		// in it.
		setContentView(layoutId);
		ViewUtils.inject(this);
		// Priority 100 places this receiver among other receivers for the finish action when that
		// broadcast is sent ordered.
		registerFinishReceiver(100);
		initView();
		initData();
		initListener();
	}

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 初始化View
	 */
	protected abstract void initView();

	/**
	 * 获取字符串资源
	 * 
	 * @param id
	 *            字符串资源id
	 */
	protected String resString(int id) {
		return getResources().getString(id);
	}

	/**
	 * 消息toast long
	 * 
	 * @param pMsg
	 *            toast内容
	 */
	public void showLongToast(String pMsg) {
		// Nothing is shown when StringUtils.isNotEmpty rejects the message or the activity is
		// finishing. The duration is reset on every call because the same Toast also serves
		// showShortToast.
		if (StringUtils.isNotEmpty(pMsg)) {
			if (isFinishing()) {
				return;
			}
			if (toast == null) {
				toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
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
		// Same as showLongToast, but with the short duration. Whichever method first creates the
		// shared Toast, the duration set here applies.
		if (StringUtils.isNotEmpty(pMsg)) {
			if (isFinishing()) {
				return;
			}
			if (toast == null) {
				toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			}
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setText(pMsg);
			toast.show();
		}
	}

	/**
	 * 消息toast
	 * 
	 * @param id
	 *            toast内容id
	 */
	public void showResToast(int id) {
		showLongToast(resString(id));
	}

	/**
	 * 打开其他activity
	 * 
	 * @param targetActivity
	 *            目标activity
	 */
	public void openActivity(Class<?> targetActivity) {
		openActivity(targetActivity, null);
	}

	/**
	 * 打开其他activity
	 * 
	 * @param targetActivity
	 *            目标activity
	 * @param parameters
	 *            activity间传递的参数
	 */
	public void openActivity(Class<?> targetActivity, Object parameters) {
		Intent intent = new Intent(this, targetActivity);
		if (parameters != null) {
			// parameters must implement Serializable, or the cast throws ClassCastException; the
			// started activity reads it back under the "data" key.
			intent.putExtra("data",
					(Serializable) parameters);
		}

		this.startActivity(intent);
		this.overridePendingTransition(R.anim.animation_right_in,
				R.anim.animation_left_out);
	}

	public void openActivityForResult(Class<?> targetActivity,
			Object parameters, int requestCode) {
		Intent intent = new Intent(this, targetActivity);
		if (parameters != null) {
			intent.putExtra("data",
					(Serializable) parameters);
		}
		this.startActivityForResult(intent, requestCode);
		this.overridePendingTransition(R.anim.animation_right_in,
				R.anim.animation_left_out);
	}

	@Override
	public void finish() {
		// The exit animation is applied right after super.finish so that it replaces the default
		// close transition.
		super.finish();
		this.overridePendingTransition(R.anim.animation_left_in,
				R.anim.animation_right_out);
	}

	/**
	 * 友盟统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	/**
	 * 友盟统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		// Relies on onCreate having registered finishReceiver; it is unregistered before
		// super.onDestroy runs.
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	/**
	 * 注册对应的广播接受者
	 * 
	 * @param priority
	 *            优先级(和广播发送有关)
	 */
	protected void registerFinishReceiver(int priority) {
		// Each call creates and registers a new receiver for the finish action and keeps only the
		// latest one in finishReceiver.
		finishReceiver = new FinishActivityReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(priority);
		intentFilter.addAction("com.lorratia.hire.finshAllActivity");
		registerReceiver(finishReceiver, intentFilter);
	}

	/**
	 * 初始化监听
	 */
	protected abstract void initListener();

}
