/*
 * Forwards a tap on the customer-service row to the activity's showCallDialog, which builds and
 * shows the call confirmation.
 */
package com.lorratia.manager.client.center;

import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCallDialog();
    }
}
