/*
 * Click handler for the cancel button of the call confirm dialog; it only dismisses the dialog and
 * never uses the activity it holds.
 */
package com.lorratia.manager.client.payroll;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    CancelClickListener(PayRollDetailActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    final PayRollDetailActivity activity;
    final AlertDialog dialog;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
