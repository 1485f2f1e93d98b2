/*
 * Opens the detail screen for a tapped notice and passes the NoticeObj at the same position in the
 * activity's list. The position maps straight into notices because the adapter is built on that
 * list.
 */
package com.lorratia.manager.client.center;

import android.view.View;
import android.widget.AdapterView;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeActivity activity;

    NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openActivity(NoticeDetailActivity.class, activity.notices.get(position));
    }
}
