/*
 * Runs once when the splash delay ends. Unless the activity is marked cancelled, it opens the home
 * screen when a saved login with a non-empty token exists and the login screen otherwise,
 * finishing the splash in both cases.
 */
package com.lorratia.manager.client;

import com.lorratia.manager.model.LoginInfoObj;
import com.lorratia.manager.utils.SessionManager;
import com.lorratia.manager.utils.StringUtils;

class LoadingRunnable implements Runnable {
    final LoadingActivity activity;

    LoadingRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.cancelled) {
            LoginInfoObj loginInfo = SessionManager.getInstance().getLoginInfo(this.activity);
            // A missing login record and an empty token both count as logged out and lead to the
            // login screen.
            if ((loginInfo != null) && (!StringUtils.isEmpty(loginInfo.getToken()))) {
                this.activity.openActivity(ClientHomeActivity.class);
                this.activity.finish();
                return;
            }
            this.activity.openActivity(LoginActivity.class);
            this.activity.finish();
            return;
        }
    }
}
