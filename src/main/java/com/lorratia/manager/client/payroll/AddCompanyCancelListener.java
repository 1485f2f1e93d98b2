/*
 * Cancel button handler for the add-company dialog built in PayrollFragment.showAddCompanyDialog;
 * its only effect is to dismiss that dialog.
 */
package com.lorratia.manager.client.payroll;

import android.app.AlertDialog;
import android.view.View;

class AddCompanyCancelListener implements View.OnClickListener {

	final PayrollFragment fragment;
	final AlertDialog dialog;


	/**
	 * constructor
	 *
	 * @param fragment PayrollFragment
	 * @param dialog AlertDialog
	 */
	AddCompanyCancelListener(PayrollFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		// Nothing else runs, so the payroll screen stays as it was and no company search is
		// opened.
		dialog.dismiss();
	}
}
