/*
 * Receives the result of the update check started from PersonCenterFragment and acts on the status
 * code: it shows the update library's dialog, marks the version label as current, or shows a
 * network toast.
 */
package com.lorratia.manager.client.center;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener {
    final PersonCenterFragment fragment;

    AppUpdateListener(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int statusCode, UpdateResponse updateInfo) {
        // 0: update available, 1: no update, 2: no wifi, 3: timeout
        switch (statusCode) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(fragment.activity, updateInfo);
                break;
            case 1:
                // Replaces the version name that the fragment showed with the up-to-date label;
                // status codes other than 0 to 3 match no case and change nothing.
                fragment.versionText.setText("已是最新版本");
                fragment.showShortToast("新版本努力开发中");
                break;
            case 2:
                fragment.showLongToast("当前没有wifi连接，应用只在wifi下更新");
                break;
            case 3:
                fragment.showLongToast("网络超时，请稍后重试!");
                break;
        }
    }
}
