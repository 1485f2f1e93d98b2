/*
 * Runs pull-to-refresh for NoticeActivity. It allows a pull only when the list view can be pulled
 * down from its top. On refresh it resets pageNo to 1 and requests that page, so handleResponse
 * replaces the list.
 */
package com.lorratia.manager.client.center;

import android.view.View;

import com.lorratia.manager.net.ApiRequests;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NoticePtrHandler implements PtrHandler {
    final NoticeActivity activity;

    NoticePtrHandler(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks activity.listView rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.pageNo = 1;
        ApiRequests.getNotice(activity, "" + activity.pageNo);
    }
}
