/*
 * Confirm button handler for the add-company dialog: it asks the fragment to open
 * SearchCompanyActivity with request code 1001, then closes the dialog.
 */
package com.lorratia.manager.client.payroll;

import android.app.AlertDialog;
import android.view.View;

class AddCompanyConfirmListener implements View.OnClickListener {

	final PayrollFragment fragment;
	final AlertDialog dialog;


	/**
	 * constructor
	 *
	 * @param fragment PayrollFragment
	 * @param dialog AlertDialog
	 */
	AddCompanyConfirmListener(PayrollFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		fragment.openActivityClearTop(SearchCompanyActivity.class, 1001);

		// The dialog is dismissed after the launch call, so it is still showing while the fragment
		// starts the search screen.
		dialog.dismiss();
	}
}
