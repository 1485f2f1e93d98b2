/*
 * Closes the about-us call dialog it was built with, without placing a call.
 */
package com.lorratia.manager.client.center;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final AboutUsActivity activity;
    final AlertDialog alertDialog;

    CancelDialogListener(AboutUsActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing is the only action, so the user stays on the about-us screen.
        alertDialog.dismiss();
    }
}
