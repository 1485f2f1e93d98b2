/*
 * Click handler for the confirm button of the call dialog built by
 * PayRollDetailActivity.callPhone. It turns the stored tel link into an ACTION_CALL intent, starts
 * it only when CALL_PHONE is granted, and then dismisses the dialog.
 */
package com.lorratia.manager.client.payroll;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

class CallClickListener implements View.OnClickListener {
    CallClickListener(PayRollDetailActivity activity, String phone, AlertDialog dialog) {
        this.activity = activity;
        this.phone = phone;
        this.dialog = dialog;
    }

    final PayRollDetailActivity activity;
    final String phone;
    final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        // phone is the whole tel: link passed on from PayRollWebViewClient, so the parsed Uri
        // keeps its tel scheme.
        Uri uri = Uri.parse(phone);
        Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // 6.0才用动态权限
            int permission = activity.checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Without the permission the click does nothing and the dialog stays open; no
                // permission request is made here.
                return;
            }
        }
        activity.startActivity(callIntent);
        dialog.dismiss();
    }
}
