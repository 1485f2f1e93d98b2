/*
 * Confirm button handler for the real-name prompt: it has the fragment open RealNameCheckActivity
 * with that activity's REQUEST_PAYROLL code, then closes the prompt.
 */
package com.lorratia.manager.client.payroll;

import android.app.AlertDialog;
import android.view.View;

class RealNameConfirmListener implements View.OnClickListener {

	final PayrollFragment fragment;
	final AlertDialog dialog;


	/**
	 * constructor
	 *
	 * @param fragment PayrollFragment
	 * @param dialog AlertDialog
	 */
	RealNameConfirmListener(PayrollFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		fragment.openActivityClearTop(RealNameCheckActivity.class, RealNameCheckActivity.REQUEST_PAYROLL);

		dialog.dismiss();
	}
}
