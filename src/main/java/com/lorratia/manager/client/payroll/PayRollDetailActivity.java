/*
 * Shows a payroll bill's detail page in a WebView and lets the user switch the bill type through a
 * drop-down list under the title bar. initView builds the page URL from the saved salary and login
 * info, initData configures the WebView and listeners, and initListener loads whatever url
 * currently holds. TypeItemClickListener rewrites url and calls initListener again to reload. Tel
 * links in the page reach callPhone through PayRollWebViewClient, which opens a confirm dialog
 * whose buttons are handled by CallClickListener and CancelClickListener.
 */
package com.lorratia.manager.client.payroll;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorratia.manager.R;
import com.lorratia.manager.ResponseActivity;
import com.lorratia.manager.adapter.StringAdapter;
import com.lorratia.manager.finals.AppPaths;
import com.lorratia.manager.net.SalaryTypes;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.LoginInfoObj;
import com.lorratia.manager.model.SalaryListObj;
import com.lorratia.manager.utils.SessionManager;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class PayRollDetailActivity extends ResponseActivity
        implements View.OnClickListener {
    @ViewInject(R.id.iv_left)
    private ImageView backButton;
    @ViewInject(R.id.webview)
    private WebView webView;
    @ViewInject(R.id.tv_right)
    TextView rightText;
    @ViewInject(R.id.ll_type_choose)
    private LinearLayout typeChooseLayout;

    @ViewInject(R.id.rl_title)
    private RelativeLayout titleLayout;

    String url;
    LoginInfoObj loginInfo;
    private SalaryListObj salary;

    public PayRollDetailActivity() {
        super(R.layout.act_payroll_detail);
    }

    @Override
    protected void initView() {
        salary = SessionManager.getInstance().getSalary(this);
        loginInfo = SessionManager.getInstance().getLoginInfo(this);
        if (loginInfo != null) {
            // url is built only when login info exists, otherwise it is still null when
            // initListener loads it; this first load sends an empty billType with the bill id and
            // user id.
            url = AppPaths.server() + "/gmmanager/getSalaryDetailList.do?billId="
                    + salary.getBillId() + "&billType=&userId=" + loginInfo.getUserId();
        }
    }

    @Override
    protected void initData() {
        if (salary != null) {
            // The right-hand title text shows the display name that SalaryTypes.codeToName maps
            // from the bill's type code.
            rightText.setText(SalaryTypes.codeToName(salary.getBillType()));
        }

        WebSettings ws = webView.getSettings();
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setBlockNetworkImage(false);
        ws.setJavaScriptEnabled(true);
        ws.setGeolocationEnabled(false);
        // LOAD_NO_CACHE makes every load, including reloads after a type change, fetch the page
        // from the network.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDatabaseEnabled(true);
        // The custom client intercepts tel: links so that they open the call dialog instead of
        // being loaded.
        webView.setWebViewClient(new PayRollWebViewClient(this));
        backButton.setOnClickListener(this);
        typeChooseLayout.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Loading lives here, apart from the WebView setup, so TypeItemClickListener can call this
        // method to reload after changing url.
        webView.loadUrl(url);
    }

    @Override
    public void handleResponse(BaseModel model) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_type_choose:
                // The type area toggles the popup: a tap while it is showing closes it instead of
                // showing it again.
                if (typePopup != null && typePopup.isShowing())
                    typePopup.dismiss();
                else
                    showTypePopup();
                break;

            default:
                break;
        }
    }

    /**
     * Created lazily on the first show and then reused; TypeItemClickListener dismisses it after a
     * choice.
     */
    PopupWindow typePopup = null;

    private void showTypePopup() {
        if (typePopup == null) {
            View typeChooseView = getLayoutInflater().inflate(R.layout.popuwindow_payroll_type_choose, null);
            typePopup = new PopupWindow(typeChooseView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            typePopup.setFocusable(true);
            typePopup.setOutsideTouchable(true);
            // A background drawable is set so that touches outside the popup can dismiss it.
            typePopup.setBackgroundDrawable(new BitmapDrawable());
            ListView lv = (ListView) typeChooseView.findViewById(R.id.lv);
            ArrayList<String> items = new ArrayList<String>();
            // Item order matters: TypeItemClickListener maps list position p to type code p + 1,
            // so the first name here must belong to code 1.
            for (String item : SalaryTypes.SALARY_TYPE_NAMES
                    ) {
                items.add(item);
            }
            StringAdapter adapter = new StringAdapter(this, items);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new TypeItemClickListener(this));
        }
        // Anchored to the title bar, so the list drops down just below it.
        typePopup.showAsDropDown(titleLayout);
    }

    /**
     * phone is the tel: link as PayRollWebViewClient left it; both buttons are wired before the
     * dialog is shown.
     */
    void callPhone(String phone) {

        View view = getLayoutInflater().inflate(R.layout.confirm_call_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Zero spacing lets the inflated layout fill the dialog without the default padding.
        dialog.setView(view, 0, 0, 0, 0);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView ok = (TextView) view.findViewById(R.id.dialog_ok);
        ok.setOnClickListener(new CallClickListener(this, phone, dialog));
        cancel.setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from destroy are printed and swallowed, so a WebView failure cannot break the
        // activity's teardown.
        if (webView != null) {
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
