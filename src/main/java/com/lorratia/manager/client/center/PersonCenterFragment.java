/*
 * Builds the personal-center tab. It shows the version name, an update marker, and the masked
 * employee name and phone from stored session data, and sends taps on each row to a screen, the
 * update check or the exit dialog. Tapping the notice row and the update row saves the
 * notice_click and update_click flags, and clearBadgeIfRead broadcasts "clear_red" once both are
 * set. While the tab is resumed, receiver listens for "new_version" and "notice" broadcasts.
 */
package com.lorratia.manager.client.center;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorratia.manager.BaseFragment;
import com.lorratia.manager.R;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.LoginInfoObj;
import com.lorratia.manager.model.SalaryListObj;
import com.lorratia.manager.utils.CipherUtils;
import com.lorratia.manager.utils.PreferenceUtils;
import com.lorratia.manager.utils.SessionManager;
import com.lorratia.manager.utils.StringUtils;
import com.lorratia.manager.widgets.CommonTitle;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.update.UmengUpdateAgent;

/**
 * 个人中心
 */

public class PersonCenterFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.tv_name)
    private TextView nameText;
    @ViewInject(R.id.tv_phone_number)
    private TextView phoneText;
    @ViewInject(R.id.exit_login)
    private TextView exitLoginText;
    @ViewInject(R.id.title)
    private CommonTitle titleBar;
    @ViewInject(R.id.ll_check_update)
    private LinearLayout checkUpdateLayout;
    /**
     * Package-private so AppUpdateListener can replace the version text after a check.
     */
    @ViewInject(R.id.tv_version)
    TextView versionText;
    @ViewInject(R.id.ll_notice)
    private LinearLayout noticeLayout;
    @ViewInject(R.id.ll_feedback_online)
    private LinearLayout feedbackLayout;
    @ViewInject(R.id.ll_about_us)
    private LinearLayout aboutUsLayout;
    @ViewInject(R.id.ll_base_info)
    private LinearLayout baseInfoLayout;
    /**
     * Shown by initData when the stored app_update flag is true.
     */
    @ViewInject(R.id.iv_new_update)
    ImageView newUpdateImage;
    /**
     * Hidden when the notice row is tapped.
     */
    @ViewInject(R.id.iv_notice)
    ImageView noticeImage;
    /**
     * Created with the fragment, registered in onResume() and unregistered in onPause().
     */
    BroadcastReceiver receiver = new ReceiverNoticeBadge(this);

    public PersonCenterFragment() {
        super(R.layout.frag_person_center);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initListener(View view) {
        titleBar.setTitle("个人中心");
        checkUpdateLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        baseInfoLayout.setOnClickListener(this);
        exitLoginText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // version_name and app_update are read from preferences, and a missing app_update counts
        // as false.
        versionText.setText(PreferenceUtils.getString(activity, "version_name"));
        if (PreferenceUtils.getBoolean(activity, "app_update", false)) {
            newUpdateImage.setVisibility(View.VISIBLE);
        } else {
            newUpdateImage.setVisibility(View.GONE);
        }
        // Either session object may be null, and each block below is skipped when its object is
        // absent.
        SalaryListObj salary = SessionManager.getInstance().getSalary(activity);
        LoginInfoObj loginObj = SessionManager.getInstance().getLoginInfo(activity);
        if (salary != null) {
            // The stored employee name is decrypted first; if that throws, the trace is printed
            // and the stored value is masked as it is.
            try {
                salary.setEmployeeName(CipherUtils.decrypt(salary.getEmployeeName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!StringUtils.isEmpty(salary.getEmployeeName())) {
                // Same masking as the profile screen: "AB" shows as "*B", a four-character name
                // shows as three stars and its last character, and a single character leaves the
                // label unset.
                if (salary.getEmployeeName().length() == 2) {
                    nameText.setText("*" + salary.getEmployeeName().substring(1));
                } else if (salary.getEmployeeName().length() > 2) {
                    String s = "";
                    for (int i = 0; i < salary.getEmployeeName().length() - 1; i++) {
                        s += "*";
                    }
                    nameText.setText(s + salary.getEmployeeName().substring(salary.getEmployeeName().length() - 1));
                }
            }
        }
        if (loginObj != null) {
            // The phone number is used as stored, and it is shown only when it has 11 characters,
            // as the first 3, four stars and the last 4; otherwise the label is left unchanged.
            if (!StringUtils.isEmpty(loginObj.getPhoneNum()) && loginObj.getPhoneNum().length() == 11) {
                phoneText.setText(loginObj.getPhoneNum().substring(0, 3) + "****" + loginObj.getPhoneNum().substring(7));
            }
        }

    }

    @Override
    public void handleResponse(BaseModel model) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_base_info:
                openActivity(BaseInformationActivity.class);
                break;
            case R.id.ll_notice:
                openActivity(NoticeActivity.class);
                // The notice badge is hidden and the flag is saved to preferences, so the flag
                // outlasts this screen.
                noticeImage.setVisibility(View.GONE);
                PreferenceUtils.putBoolean(activity, "notice_click", true);
                clearBadgeIfRead();
                break;
            case R.id.ll_feedback_online:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.ll_about_us:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.ll_check_update:
                // A new listener is installed before each forced check so the result reaches this
                // fragment's views.
                UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
                UmengUpdateAgent.forceUpdate(activity);
                // The flag is saved when the check starts, not when it finishes.
                PreferenceUtils.putBoolean(activity, "update_click", true);
                clearBadgeIfRead();
                break;
            case R.id.exit_login:
                showExitDialog();
                break;
        }
    }

    private void showExitDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.exit_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        // setView is called a second time to set zero spacing around the custom view.
        alertDialog.setView(view, 0, 0, 0, 0);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);
        // The confirm listener gets no dialog reference, so confirming logs out without
        // dismissing; only cancel closes the dialog.
        sure.setOnClickListener(new ExitLoginListener(this));
        cancel.setOnClickListener(new ExitCancelListener(this, alertDialog));
        alertDialog.show();
    }

    // the red badge goes away only once both the notice and the update entry were opened
    private void clearBadgeIfRead() {
        // Both flags default to false, so the broadcast goes out only after each row has been
        // tapped at least once, possibly in different sessions.
        if (PreferenceUtils.getBoolean(activity, "notice_click", false) && PreferenceUtils.getBoolean(activity, "update_click", false)) {
            activity.sendBroadcast(new Intent("clear_red"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with the unregister in onPause(), because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        IntentFilter filter = new IntentFilter();
        // Only these two actions reach receiver.
        filter.addAction("new_version");
        filter.addAction("notice");
        activity.registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters on every pause, which depends on onResume having registered the receiver
        // first.
        activity.unregisterReceiver(receiver);
    }
}
