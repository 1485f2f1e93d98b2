/*
 * Broadcast receiver that only reveals badges on its host PersonCenterFragment: a "new_version"
 * action shows the update image and a "notice" action shows the notice image, and it never hides
 * them again.
 */
package com.lorratia.manager.client.center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ReceiverNoticeBadge extends BroadcastReceiver {
    ReceiverNoticeBadge(PersonCenterFragment host) {
        this.host = host;
    }

    final PersonCenterFragment host;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("new_version")) {
            host.newUpdateImage.setVisibility(View.VISIBLE);
        }
        if (intent.getAction().equals("notice")) {
            host.noticeImage.setVisibility(View.VISIBLE);
        }
    }
}
