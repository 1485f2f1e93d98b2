/*
 * Runnable posted by PayrollFragment.postDelayedLoad; when the delay ends it shows the fragment's
 * add-company dialog.
 */
package com.lorratia.manager.client.payroll;

class AddCompanyDialogTask implements Runnable {

	final PayrollFragment fragment;


	AddCompanyDialogTask(PayrollFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void run() {
		fragment.showAddCompanyDialog();
	}
}
