/*
 * Drives a resend button from a CountDownTimer that the caller must start(). Each tick disables
 * the TextView and shows the whole seconds left, so 59400 ms truncates to "59秒后重发". onFinish
 * restores the text and re-enables the button.
 */
package com.lorratia.manager.filter;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时：计时中按钮不可点，结束后恢复
 */
public class CodeCountDownTimer extends CountDownTimer {
	private TextView button;

	public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		button.setText(millisUntilFinished / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		button.setText("重新获取");
		button.setEnabled(true);
	}
}
