/*
 * Shows the search activity's delete button while the search input holds text and hides it when
 * the input is empty.
 */
package com.lorratia.manager.client.payroll;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final SearchCompanyActivity activity;


	/**
	 * constructor
	 *
	 * @param activity SearchCompanyActivity
	 */
	SearchTextWatcher(SearchCompanyActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}


	/**
	 * INVISIBLE rather than GONE keeps the button's space in the layout, so the surrounding views
	 * stay where they are when the first character is typed or the last one deleted.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 判断搜索框输入内容是否为空
		if (activity.searchInput.getText().length() > 0) {
			// 不为空
			activity.deleteButton.setVisibility(View.VISIBLE);
		} else {
			// 为空
			activity.deleteButton.setVisibility(View.INVISIBLE);
		}
	}
}
