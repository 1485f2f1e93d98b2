/*
 * Home screen with two bottom tabs, payroll and personal center, that swap fragments in the shared
 * fl_content container. initData wires both tabs and selects payroll by calling onClick directly.
 * Each click hides whatever fragments exist, then adds the chosen one on first use or shows it
 * again later. A red-dot image is driven from outside: UpdateListener sets it after the Umeng
 * update check started in initView, and HomeMessageReceiver sets it from broadcasts registered in
 * onCreate and unregistered in onDestroy. The back key must be pressed twice within 2000 ms to
 * broadcast the finish-all action.
 */
package com.lorratia.manager.client;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorratia.manager.BaseActivity;
import com.lorratia.manager.R;
import com.lorratia.manager.client.center.PersonCenterFragment;
import com.lorratia.manager.client.payroll.PayrollFragment;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.update.UmengUpdateAgent;

/**
 * 客户端主界面
 */
public class ClientHomeActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_payroll)
    private LinearLayout payrollLayout;

    @ViewInject(R.id.ll_personCenter)
    private LinearLayout personCenterLayout;

    /**
     * Left package-private because HomeMessageReceiver and UpdateListener set its visibility
     * directly.
     */
    @ViewInject(R.id.iv_red_circle)
    ImageView redCircleImage;

    /**
     * Each tab fragment is created on the first selection of its tab and kept afterwards, so later
     * switches hide and show the same instance instead of rebuilding it.
     */
    private PayrollFragment payrollFragment;
    private PersonCenterFragment personCenterFragment;
    /**
     * Reassigned on every click, because a committed FragmentTransaction cannot be committed
     * again.
     */
    private FragmentTransaction transaction;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * hint.
     */
    private long lastBackPressTime = 0;


    public ClientHomeActivity() {
        super(R.layout.act_client_home);
    }

    @Override
    protected void initView() {
        checkUpdate();
    }

    @Override
    protected void initData() {
        payrollLayout.setOnClickListener(this);
        personCenterLayout.setOnClickListener(this);
        // Selects the payroll tab at startup, so its fragment is created and shown before the user
        // taps anything.
        onClick(payrollLayout);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

        transaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.ll_payroll:
                // Hiding every existing fragment before adding or showing the chosen one leaves
                // only that one visible in fl_content.
                hideFragments(transaction);
                resetTabSelection();
                payrollLayout.setSelected(true);
                if (payrollFragment == null) {
                    payrollFragment = new PayrollFragment();
                    transaction.add(R.id.fl_content, payrollFragment);
                } else
                    transaction.show(payrollFragment);
                transaction.commit();
                break;

            case R.id.ll_personCenter:// 个人中心
                hideFragments(transaction);
                resetTabSelection();
                personCenterLayout.setSelected(true);
                if (personCenterFragment == null) {
                    personCenterFragment = new PersonCenterFragment();
                    transaction.add(R.id.fl_content, personCenterFragment);
                } else {
                    transaction.show(personCenterFragment);
                }
                transaction.commit();
                break;

            // Any other view leaves the new transaction empty and uncommitted, so nothing changes
            // on screen.
            default:
                break;
        }
    }

    /**
     * 重置Tab选中状态
     */
    private void resetTabSelection() {
        payrollLayout.setSelected(false);
        personCenterLayout.setSelected(false);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A null fragment has never been added to the container, so there is nothing to hide for
        // it.
        if (payrollFragment != null) {
            transaction.hide(payrollFragment);
        }
        if (personCenterFragment != null) {
            transaction.hide(personCenterFragment);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Example: with lastBackPressTime at 0, a press at 10000 ms gives 10000 > 2000, so the
        // hint shows and 10000 is stored; a second press at 11500 ms gives 1500, so the finish-all
        // broadcast is sent. Both branches return true, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 2000毫秒内按两次返回键才退出程序
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showLongToast("再次点击退出程序");
                lastBackPressTime = System.currentTimeMillis();
                return true;

            } else {
                // This screen does not call finish itself; closing is left to whichever receivers
                // are registered for this action.
                Intent intent = new Intent();
                intent.setAction("com.lorratia.hire.finshAllActivity");
                sendBroadcast(intent);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    private void checkUpdate() {
        // With Wi-Fi-only turned off the check runs on any network, and the listener set next
        // receives the result.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateListener(new UpdateListener(ClientHomeActivity.this));
        UmengUpdateAgent.update(this);
    }

    /**
     * Created with the field so it already holds this activity, and can reach redCircleImage, when
     * onCreate registers it.
     */
    BroadcastReceiver receiver = new HomeMessageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once and kept until onDestroy, so the red dot follows these broadcasts while
        // other screens are open. These three actions are the ones HomeMessageReceiver reacts to.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("new_version");
        myIntentFilter.addAction("notice");
        myIntentFilter.addAction("clear_red");
        //注册广播
        registerReceiver(receiver, myIntentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the receiver stops holding this activity
        // once it is destroyed.
        unregisterReceiver(receiver);
    }
}
