/*
 * Shows the about-us screen and offers a call to customer service. initData sets the title bar and
 * sends taps on the customer-service row to AboutUsClickListener, which calls showCallDialog. That
 * dialog inflates a custom layout with cancel and confirm buttons, and both buttons' listeners
 * receive the same AlertDialog so either one can close it.
 */
package com.lorratia.manager.client.center;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorratia.manager.BaseActivity;
import com.lorratia.manager.R;
import com.lorratia.manager.widgets.CommonTitle;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AboutUsActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private CommonTitle titleBar;
    @ViewInject(R.id.ll_dial_kefu)
    private LinearLayout kefuDialLayout;

    public AboutUsActivity() {
        super(R.layout.act_about_us);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        titleBar.showLeft();
        titleBar.setTitle("关于我们");
        kefuDialLayout.setOnClickListener(new AboutUsClickListener(this));
    }

    @Override
    protected void initListener() {

    }

    /**
     * Package-private so AboutUsClickListener can call it, and it builds a new dialog on every
     * tap.
     */
    final void showCallDialog() {
        View view = getLayoutInflater().inflate(R.layout.confirm_call_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Zero spacing on all four sides lets the inflated layout fill the dialog edge to edge.
        alertDialog.setView(view, 0, 0, 0, 0);
        TextView cancelText = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView okText = (TextView) view.findViewById(R.id.dialog_ok);
        okText.setOnClickListener(new CallConfirmListener(this, alertDialog));
        cancelText.setOnClickListener(new CancelDialogListener(this, alertDialog));
        alertDialog.show();
    }
}
