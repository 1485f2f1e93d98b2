/*
 * Splash screen: initView stores the display size, density and app version name in preferences,
 * then initData posts a LoadingRunnable with a three-second delay. That runnable opens the home or
 * login screen. Back presses are swallowed while the splash shows.
 */
package com.lorratia.manager.client;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.lorratia.manager.GlobalValues;
import com.lorratia.manager.R;
import com.lorratia.manager.ResponseActivity;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.utils.PreferenceUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 启动界面
 *
 */
public class LoadingActivity extends ResponseActivity {
	
	/**
	 * In seconds; navigateAfterDelay multiplies by 1000, so 3 becomes 3000 ms.
	 */
	private final int delaySeconds = 3;
	
	@ViewInject(R.id.iv_ad)private ImageView adImage;
	/**
	 * Read by LoadingRunnable when the delay ends; while it is false the navigation goes ahead.
	 */
	boolean cancelled = false;

	public LoadingActivity() {
		super(R.layout.act_loading);
	}

	@Override
	protected void initView() {
		DisplayMetrics dMetrics = getResources().getDisplayMetrics();
		// Width and height are saved to preferences with the density.
		GlobalValues.screenWidth = dMetrics.widthPixels;
		GlobalValues.screenHeight = dMetrics.heightPixels;
		GlobalValues.ratio = dMetrics.density;
		PreferenceUtils.saveScreenInfo(LoadingActivity.this, GlobalValues.screenWidth, GlobalValues.screenHeight, GlobalValues.ratio);
		// If the package info cannot be read, the stack trace is printed and the version name is
		// not saved, but startup continues.
		try {
			PreferenceUtils.putString(this, "version_name", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
		navigateAfterDelay(delaySeconds);
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void handleResponse(BaseModel bean) {

	}

	@Override
	public void showError(BaseModel bean) {
			
	}
	
	private void navigateAfterDelay(int delaySecond){
		// Zero falls back to three seconds: 0 becomes 3, then 3000 ms.
		if(delaySecond==0){
			delaySecond = 3;
		}
		// A Handler made with no arguments uses the looper of the calling thread, so
		// LoadingRunnable runs on that thread after the delay.
		new Handler().postDelayed(new LoadingRunnable(this),delaySecond*1000);
	}

	@Override
	public void onBackPressed() {
		// Consuming the back press keeps the user on the splash until the delayed navigation
		// replaces it.
		return;
	}
}
