/*
 * Cancel button handler for the call-company dialog from PayrollFragment.showCallDialog; it
 * dismisses the dialog and places no call.
 */
package com.lorratia.manager.client.payroll;

import android.app.AlertDialog;
import android.view.View;

class CallCompanyCancelListener implements View.OnClickListener {

	final PayrollFragment fragment;
	final AlertDialog dialog;


	/**
	 * constructor
	 *
	 * @param fragment PayrollFragment
	 * @param dialog AlertDialog
	 */
	CallCompanyCancelListener(PayrollFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
