/*
 * Handles a choice in the bill type popup. It closes the popup, shows the chosen type's name,
 * rebuilds the activity's url for that type and reloads the WebView through initListener.
 */
package com.lorratia.manager.client.payroll;

import android.view.View;
import android.widget.AdapterView;

import com.lorratia.manager.finals.AppPaths;
import com.lorratia.manager.net.SalaryTypes;
import com.lorratia.manager.utils.CipherUtils;

import java.net.URLEncoder;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    TypeItemClickListener(PayRollDetailActivity activity){
        this.activity = activity;
    }
    final PayRollDetailActivity activity;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.typePopup.dismiss();
        // List position p maps to type code p + 1; for example, the first item (position 0) is
        // code "1".
        activity.rightText.setText(SalaryTypes.codeToName(position + 1 + ""));
        String phoneCodeEncoded = "";
        if(activity.loginInfo != null){
            try {
                // The phone number is encrypted and then URL-encoded twice. If that fails,
                // phoneNum is sent empty.
                phoneCodeEncoded = URLEncoder.encode(URLEncoder.encode(CipherUtils.encrypt(activity.loginInfo.getPhoneNum()), "utf-8"), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the first load, billId is empty while billType and phoneNum are filled.
            // Without login info, url is not changed and the previous page is loaded again.
            activity.url = AppPaths.server() + "/gmmanager/getSalaryDetailList.do?billId=&billType=" +
                    (position + 1) + "&phoneNum=" + phoneCodeEncoded + "&userId=" + activity.loginInfo.getUserId();
        }
        activity.initListener();
    }
}
