/*
 * Click handler used with RealNameCheckActivity: it dials a fixed phone number with an ACTION_CALL
 * intent and dismisses the given dialog.
 */
package com.lorratia.manager.client.payroll;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

class RealNameCallListener implements View.OnClickListener {

	final RealNameCheckActivity activity;
	final AlertDialog dialog;


	/**
	 * constructor
	 * 
	 * @param activity RealNameCheckActivity
	 * @param dialog AlertDialog
	 */
	RealNameCallListener(RealNameCheckActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:" + "4001234567");
		Intent call = new Intent(Intent.ACTION_CALL, uri);
		// On Android 6.0 or later without CALL_PHONE granted, the empty branch does nothing: no
		// call, no permission request, and the dialog stays open.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M 
				&& activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
		} else {
			activity.startActivity(call);
			dialog.dismiss();
		}
	}
}
