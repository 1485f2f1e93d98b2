/*
 * Pull-to-refresh callbacks for PayrollFragment's refresh frame. A pull is allowed only when the
 * fragment's content scroll view can be pulled down, and a refresh re-requests the salary summary
 * with the fragment as the callback; the fragment's response and error handlers end the refresh.
 */
package com.lorratia.manager.client.payroll;

import android.view.View;

import com.lorratia.manager.net.ApiRequests;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PayrollRefreshHandler implements PtrHandler {

	final PayrollFragment fragment;


	/**
	 * constructor
	 *
	 * @param fragment PayrollFragment
	 */
	PayrollRefreshHandler(PayrollFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View contentView, View headerView) {
		// 判断内容是否可以下拉
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.contentScroll, headerView);
	}


	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// 去刷新网络数据
		ApiRequests.getSalaryTotal(fragment.activity, fragment);
	}
}
