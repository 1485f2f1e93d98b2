/*
 * Cancel button handler for the real-name prompt built in PayrollFragment.showRealNameDialog;
 * dismissing it leaves the user on the payroll screen without opening the detail page.
 */
package com.lorratia.manager.client.payroll;

import android.app.AlertDialog;
import android.view.View;

class RealNameCancelDialogListener implements View.OnClickListener {

	final PayrollFragment fragment;
	final AlertDialog dialog;


	/**
	 * constructor
	 *
	 * @param fragment PayrollFragment
	 * @param dialog AlertDialog
	 */
	RealNameCancelDialogListener(PayrollFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
