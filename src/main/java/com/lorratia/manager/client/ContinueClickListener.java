/*
 * Click handler for the last guide page: it opens the home screen, stores guide_show as true so
 * LoginActivity skips the guide afterwards, then finishes the host activity.
 */
package com.lorratia.manager.client;

import android.view.View;

import com.lorratia.manager.utils.PreferenceUtils;

class ContinueClickListener implements View.OnClickListener {
    final GuideThreeFragment fragment;

    ContinueClickListener(GuideThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openActivity(ClientHomeActivity.class);
        PreferenceUtils.putBoolean(this.fragment.activity, "guide_show", true);
        this.fragment.activity.finish();
    }
}
