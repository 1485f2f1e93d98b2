/*
 * Loads the next page of notices when the list comes to rest with its last row visible.
 */
package com.lorratia.manager.client.center;

import android.widget.AbsListView;

import com.lorratia.manager.net.ApiRequests;

class NoticeScrollListener implements AbsListView.OnScrollListener {
    final NoticeActivity activity;

    NoticeScrollListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a stop on the final row does anything; scrolling, or stopping anywhere else,
        // returns at once.
        if (!(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1)) {
            return;
        }
        if (activity.hasMore) {
            // pageNo is raised before the request, and NoticeActivity.showError lowers it again if
            // that load fails.
            activity.pageNo ++;
            ApiRequests.getNotice(activity, "" + activity.pageNo);
        } else {
            activity.showLongToast("没有更多数据");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
