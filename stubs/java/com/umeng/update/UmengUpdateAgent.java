// Stand-in for Umeng's update agent (not served by any registry): the same agent as c, under its
// long names.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent extends c {

	public static void setUpdateListener(UmengUpdateListener listener) {
		a(listener == null ? null : listener::onUpdateReturned);
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		a(context, response);
	}
}
