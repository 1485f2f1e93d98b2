/*
 * Runs a company search when the keyboard's search action is pressed in SearchCompanyActivity's
 * input. It hides the soft keyboard and sends the current text to ApiRequests.searchCompany.
 */
package com.lorratia.manager.client.payroll;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lorratia.manager.net.ApiRequests;
import com.lorratia.manager.utils.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchCompanyActivity activity;


	/**
	 * constructor
	 *
	 * @param activity SearchCompanyActivity
	 */
	SearchEditorActionListener(SearchCompanyActivity activity) {
		this.activity = activity;
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// 隐藏软键盘
			KeyboardUtils.hideSoftInput(activity, activity.searchInput);
			// 执行网络请求
			ApiRequests.searchCompany(activity, activity.searchInput.getText().toString());
			// Returning true consumes the search action; any other action returns false so the
			// default editor handling still runs.
			return true;
		}
		return false;
	}
}
