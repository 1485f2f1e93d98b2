/*
 * Closes the logout confirmation dialog from PersonCenterFragment and leaves the session
 * untouched.
 */
package com.lorratia.manager.client.center;

import android.app.AlertDialog;
import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final PersonCenterFragment fragment;
    final AlertDialog alertDialog;

    ExitCancelListener(PersonCenterFragment fragment, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed, and the login state stays as it was.
        alertDialog.dismiss();
    }
}
