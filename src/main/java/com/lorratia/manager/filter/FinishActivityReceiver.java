/*
 * Finishes the activity given at construction on every broadcast it receives, whatever the intent
 * says. Which broadcasts arrive depends only on how the receiver is registered.
 */
package com.lorratia.manager.filter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到结束广播时关闭注册它的activity
 */
public class FinishActivityReceiver extends BroadcastReceiver {
	private final Activity activity;

	public FinishActivityReceiver(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
