/*
 * Watches the ID-number input of RealNameCheckActivity and turns its commit button on or off as
 * that input becomes non-empty or empty.
 */
package com.lorratia.manager.client.payroll;

import android.text.Editable;
import android.text.TextWatcher;

class RealNameTextWatcher implements TextWatcher {

	final RealNameCheckActivity activity;


	/**
	 * constructor
	 * 
	 * @param activity RealNameCheckActivity
	 */
	RealNameTextWatcher(RealNameCheckActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onTextChanged(CharSequence s, int start, 
			int before, int count) {
		
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, 
			int count, int after) {
		
	}


	@Override
	public void afterTextChanged(Editable s) {

		// 判断用户输入的身份证号是否为空
		if (activity.idNumberInput.getText().length() > 0) {
			// 不为空
			activity.commitButton.setSelected(true);
			activity.commitButton.setOnClickListener(activity);
		} else {
			// 为空
			activity.commitButton.setSelected(false);
			// Removing the click listener, not only clearing the selected state, is what stops an
			// empty ID number from being submitted.
			activity.commitButton.setOnClickListener(null);
		}
	}
}
