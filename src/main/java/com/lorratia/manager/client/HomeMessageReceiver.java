/*
 * Drives the home screen's red dot from broadcasts: new_version and notice make it visible,
 * clear_red hides it with GONE, and any other action leaves it unchanged.
 */
package com.lorratia.manager.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class HomeMessageReceiver extends BroadcastReceiver {
    final ClientHomeActivity activity;

    HomeMessageReceiver(ClientHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The three checks are separate ifs, but an action equals at most one of these strings, so
        // at most one branch runs per broadcast.
        if (intent.getAction().equals("new_version")) {
            this.activity.redCircleImage.setVisibility(View.VISIBLE);
        }
        if (intent.getAction().equals("notice")) {
            this.activity.redCircleImage.setVisibility(View.VISIBLE);
        }
        if (intent.getAction().equals("clear_red")) {
            this.activity.redCircleImage.setVisibility(View.GONE);
        }
    }
}
