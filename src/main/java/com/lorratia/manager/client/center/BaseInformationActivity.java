/*
 * Shows the logged-in user's basic profile, with the name, ID number and phone masked. initView
 * requests the profile, and handleResponse stores it and reruns initListener, which fills the
 * views only once personInfo is set. If the session says real-name authentication is done, the
 * name and certificate number are decrypted, masked and shown, and the row is made inert.
 * Otherwise the row opens RealNameCheckActivity, and onActivityResult masks the returned name and
 * ID into the same text view.
 */
package com.lorratia.manager.client.center;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorratia.manager.R;
import com.lorratia.manager.ResponseActivity;
import com.lorratia.manager.net.ApiRequests;
import com.lorratia.manager.client.payroll.RealNameCheckActivity;
import com.lorratia.manager.finals.InterfaceFinals;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.PersonBaseInfoObj;
import com.lorratia.manager.utils.CipherUtils;
import com.lorratia.manager.utils.SessionManager;
import com.lorratia.manager.utils.StringUtils;
import com.lorratia.manager.widgets.CommonTitle;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 用户信息查看页面
 */

public class BaseInformationActivity extends ResponseActivity implements View.OnClickListener {
    @ViewInject(R.id.title)
    private CommonTitle titleBar;
    @ViewInject(R.id.tv_job_number)
    private TextView jobNumberText;
    @ViewInject(R.id.tv_name_card)
    private TextView nameCardText;
    @ViewInject(R.id.tv_phone_number)
    private TextView phoneText;
    @ViewInject(R.id.tv_company_name)
    private TextView companyNameText;
    @ViewInject(R.id.tv_section)
    private TextView sectionText;
    @ViewInject(R.id.tv_position)
    private TextView positionText;
    @ViewInject(R.id.iv_more)
    private ImageView moreImage;
    @ViewInject(R.id.ll_real_name_check)
    private LinearLayout realNameCheckLayout;
    /**
     * Null until the GET_BASE_INFO response arrives, and initListener skips every view update
     * while it is null.
     */
    private PersonBaseInfoObj personInfo;
    /**
     * Used as a case label in onActivityResult, so it must stay a final field with a constant
     * initializer.
     */
    private final int realNameRequestCode = 1001;

    public BaseInformationActivity() {
        super(R.layout.act_base_information);
    }

    @Override
    protected void initView() {
        ApiRequests.getBaseInfo(this);
    }

    @Override
    protected void initData() {
        titleBar.showLeft();
        titleBar.setTitle("基本信息");
    }

    @Override
    protected void initListener() {
        //设置基础信息
        if (personInfo != null) {
            //设置工号
            jobNumberText.setText(personInfo.getWorkNo());
            //设置姓名
            if (SessionManager.getInstance().getLoginInfo(this).isRealAuthStatus()) {
                // If decryption throws, the trace is printed and the field keeps its stored value,
                // which the masking below then works on.
                try {
                    personInfo.setCertNo(CipherUtils.decrypt(personInfo.getCertNo()));
                    personInfo.setUserName(CipherUtils.decrypt(personInfo.getUserName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!StringUtils.isEmpty(personInfo.getUserName())) {
                    // A two-character name keeps only its last character, so "AB" becomes "*B".
                    if (personInfo.getUserName().length() == 2) {
                        personInfo.setUserName("*" + personInfo.getUserName().substring(1));
                    } else if (personInfo.getUserName().length() > 2) {
                        // Longer names get one star for each character except the last, so "ABCD"
                        // becomes "***D"; a one-character name is left unmasked.
                        String s = "";
                        for (int i = 0; i < personInfo.getUserName().length() - 1; i++) {
                            s += "*";
                        }
                        personInfo.setUserName(s + personInfo.getUserName().substring(personInfo.getUserName().length() - 1));
                    }
                }
                if (!StringUtils.isEmpty(personInfo.getCertNo())) {
                    // For an 18-character number the first 8 and last 4 characters stay visible
                    // around six stars, and a 15-character number keeps its first 5 and last 4.
                    // Any other length leaves the text view unchanged.
                    if (personInfo.getCertNo().length() == 18) {
                        nameCardText.setText(personInfo.getUserName() + " " + personInfo.getCertNo().substring(0, 8) + "******" + personInfo.getCertNo().substring(14));
                    } else if (personInfo.getCertNo().length() == 15) {
                        nameCardText.setText(personInfo.getUserName() + " " + personInfo.getCertNo().substring(0, 5) + "******" + personInfo.getCertNo().substring(11));
                    }
                }
                // Once the user is verified, the arrow is hidden and the row's listener is
                // removed, so the check screen cannot be opened from here.
                moreImage.setVisibility(View.GONE);
                realNameCheckLayout.setOnClickListener(null);
            } else {
                // Unverified users see the arrow and can tap the row, which onClick handles.
                moreImage.setVisibility(View.VISIBLE);
                realNameCheckLayout.setOnClickListener(this);
            }

            //处理手机号
            try {
                // The mobile number is decrypted whatever the authentication status; if decryption
                // fails, the stored value is kept.
                personInfo.setMobile(CipherUtils.decrypt(personInfo.getMobile()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only an 11-character number is masked, keeping the first 3 and last 4, so
            // 12345678901 becomes 123****8901; other values are shown unchanged.
            if (!StringUtils.isEmpty(personInfo.getMobile()) && personInfo.getMobile().length() == 11) {
                personInfo.setMobile(personInfo.getMobile().substring(0, 3) + "****" + personInfo.getMobile().substring(7));
            }
            //设置手机号
            phoneText.setText(personInfo.getMobile());
            //设置公司
            companyNameText.setText(personInfo.getCompanyName());
            //设置所属部门
            sectionText.setText(personInfo.getDepartName());
            //设置职位
            positionText.setText(personInfo.getWorkTypeName());
        }
    }

    @Override
    public void handleResponse(BaseModel model) {
        if (model.getInfCode() == InterfaceFinals.GET_BASE_INFO) {
            personInfo = (PersonBaseInfoObj) model.getData();
            // initListener is reused as the render step once the data is present.
            initListener();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_real_name_check:
                // Starts the check screen in its REQUEST_CHECK mode and waits for the result under
                // realNameRequestCode.
                openActivityForResult(RealNameCheckActivity.class, RealNameCheckActivity.REQUEST_CHECK, realNameRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no intent are ignored, leaving the screen as it was.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case realNameRequestCode:
                    moreImage.setVisibility(View.GONE);
                    // The returned name and id are used as plain strings without decryption and
                    // are masked by the same rules as in initListener.
                    String name = data.getStringExtra("name");
                    String id = data.getStringExtra("id");
                    // The ID line is rewritten only when the name is non-empty and the id has 18
                    // or 15 characters, but the arrow is hidden either way.
                    if (!StringUtils.isEmpty(name)) {
                        if (name.length() == 2) {
                            name = "*" + name.substring(1);
                        } else if (name.length() > 2) {
                            String s = "";
                            for (int i = 0; i < name.length() - 1; i++) {
                                s += "*";
                            }
                            name = s + name.substring(name.length() - 1);
                        }
                        if (!StringUtils.isEmpty(id)) {
                            if (id.length() == 18) {
                                nameCardText.setText(name + " " + id.substring(0, 8) + "******" + id.substring(14));
                            } else if (id.length() == 15) {
                                nameCardText.setText(name + " " + id.substring(0, 5) + "******" + id.substring(11));

                            }
                        }

                    }
                    break;
            }
        }
    }
}
