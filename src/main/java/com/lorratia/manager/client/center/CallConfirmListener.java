/*
 * Places a phone call to a fixed number when the confirm button in the about-us dialog is tapped,
 * then closes that dialog.
 */
package com.lorratia.manager.client.center;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

class CallConfirmListener implements View.OnClickListener {
    final AboutUsActivity activity;
    final AlertDialog alertDialog;

    CallConfirmListener(AboutUsActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        Uri dataUri = Uri.parse("tel:" + 400000000);
        Intent phoneCallIntent = new Intent(Intent.ACTION_CALL, dataUri);
        // Before Android 6.0 the call starts at once under the install-time permission. From 6.0
        // on it starts only if CALL_PHONE is already granted; otherwise nothing happens and the
        // dialog stays open.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.startActivity(phoneCallIntent);
            alertDialog.dismiss();
        } else {
            if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(phoneCallIntent);
                alertDialog.dismiss();
            }
        }
    }
}
