/*
 * Logs the user out from the confirm button of the exit dialog: it opens the login screen, clears
 * the stored salary and login info, and clears the push alias and tags.
 */
package com.lorratia.manager.client.center;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.lorratia.manager.client.LoginActivity;
import com.lorratia.manager.utils.SessionManager;

class ExitLoginListener implements View.OnClickListener {
    final PersonCenterFragment fragment;

    ExitLoginListener(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The login screen is opened before the session is cleared, and the exit dialog is not
        // dismissed here.
        fragment.openActivity(LoginActivity.class);
        SessionManager.getInstance().saveSalary(fragment.activity, null);
        SessionManager.getInstance().saveLoginInfo(fragment.activity, null);
        JPushInterface.setAliasAndTags(fragment.activity, null, null);
    }
}
