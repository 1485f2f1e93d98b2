/*
 * Handles the result of the Umeng update check started by the home screen. Status 0 shows the
 * update dialog, stores app_update as true and shows the red dot. Status 1 stores app_update as
 * false. Any other status returns with no change.
 */
package com.lorratia.manager.client;

import android.view.View;

import com.lorratia.manager.utils.PreferenceUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
    final ClientHomeActivity activity;

    UpdateListener(ClientHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        switch (status) {
            // Putting default first does not change matching; it still runs only for statuses
            // other than 0 and 1.
            default:
                return;
            case 0:
                UmengUpdateAgent.showUpdateDialog(this.activity, response);
                PreferenceUtils.putBoolean(this.activity, "app_update", true);
                this.activity.redCircleImage.setVisibility(View.VISIBLE);
                return;
            case 1:
                PreferenceUtils.putBoolean(this.activity, "app_update", false);
                return;
        }
    }
}
