/*
 * Confirm button handler for the call-company dialog. It reads the company phone from the salary
 * summary stored in SessionManager and decrypts it. With a number it starts an ACTION_CALL intent
 * through the fragment; without one it shows a toast.
 */
package com.lorratia.manager.client.payroll;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.lorratia.manager.utils.CipherUtils;
import com.lorratia.manager.utils.SessionManager;
import com.lorratia.manager.utils.StringUtils;

class CallCompanyConfirmListener implements View.OnClickListener {

	final PayrollFragment fragment;
	final AlertDialog dialog;


	/**
	 * constructor
	 *
	 * @param fragment PayrollFragment
	 * @param dialog AlertDialog
	 */
	CallCompanyConfirmListener(PayrollFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		String companyPhone = null;
		// If decryption throws, or getSalary returns null and the chained call throws a
		// NullPointerException, the exception is caught here and companyPhone stays null, so the
		// toast branch runs.
		try {
			companyPhone = CipherUtils.decrypt(SessionManager.getInstance().getSalary(fragment.activity).getCompanyLinkPhone());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!StringUtils.isEmpty(companyPhone)) {
			Uri uri = Uri.parse("tel:" + companyPhone);
			Intent call = new Intent(Intent.ACTION_CALL, uri);
			// On Android 6.0 and later without CALL_PHONE granted, the method returns before
			// dismissing, so the dialog stays open and no permission request is made here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& fragment.activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			fragment.openIntent(call);
		} else {
			fragment.showLongToast("该企业暂未提供联系电话");
		}
		dialog.dismiss();
	}
}
