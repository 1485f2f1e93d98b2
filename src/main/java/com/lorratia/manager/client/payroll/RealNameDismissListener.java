/*
 * Click handler used with RealNameCheckActivity whose only effect is dismissing the given dialog;
 * the activity's state is not touched.
 */
package com.lorratia.manager.client.payroll;

import android.app.AlertDialog;
import android.view.View;

class RealNameDismissListener implements View.OnClickListener {

	final RealNameCheckActivity activity;
	final AlertDialog dialog;


	/**
	 * constructor
	 * 
	 * @param activity RealNameCheckActivity
	 * @param dialog AlertDialog
	 */
	RealNameDismissListener(RealNameCheckActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
