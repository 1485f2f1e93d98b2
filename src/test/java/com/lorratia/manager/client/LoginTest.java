/*
 * Walks the login screen from a bad number to a saved session. A short number is rejected before
 * any request, so the server records no code. A valid one gets a six-digit code and starts the
 * 60-second resend countdown. A wrong code shows an error and saves nothing. The delete icon
 * clears the code field, and the right code saves the login, sets the push alias and starts the
 * guide.
 */
package com.lorratia.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;
import com.lorratia.manager.model.LoginInfoObj;
import com.lorratia.manager.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class LoginTest extends ServerHarness {

	@Test
	public void codeThenLoginSavesTheLoginAndOpensTheNextScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText phone = login.findViewById(R.id.et_phone);
		EditText code = login.findViewById(R.id.et_vertify);
		TextView codeButton = login.findViewById(R.id.tv_vertify);
		TextView loginButton = login.findViewById(R.id.login);

		// Seven digits are enough to show the delete icon but fail StringUtils.isMobile, so the
		// click only shows a toast.
		phone.setText("1380000");
		assertEquals(View.VISIBLE, login.findViewById(R.id.iv_delete_phone).getVisibility());
		codeButton.performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertNull(server.sentCode("1380000"));

		phone.setText("13800000001");
		// The login button stays unselected until both the phone and code fields hold text.
		assertFalse(loginButton.isSelected());
		codeButton.performClick();
		idle();
		String sent = server.sentCode("13800000001");
		assertEquals(6, sent.length());
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		assertFalse(codeButton.isEnabled());
		assertTrue(codeButton.getText().toString().endsWith("秒后重发"));
		// Advancing the full 60 seconds lets CodeCountDownTimer reach onFinish and restore the
		// button.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertTrue(codeButton.isEnabled());
		assertEquals("重新获取", codeButton.getText().toString());

		// Picks whichever of 000000 and 111111 differs from the real code, so the attempt always
		// fails.
		code.setText(sent.equals("000000") ? "111111" : "000000");
		assertTrue(loginButton.isSelected());
		loginButton.performClick();
		idle();
		assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertNull(SessionManager.getInstance().getLoginInfo(login));

		login.findViewById(R.id.iv_delete_vertify).performClick();
		assertEquals(View.INVISIBLE, login.findViewById(R.id.iv_delete_vertify).getVisibility());
		assertFalse(loginButton.isSelected());
		code.setText(sent);
		loginButton.performClick();
		idle();
		LoginInfoObj saved = SessionManager.getInstance().getLoginInfo(login);
		assertEquals("13800000001", saved.getPhoneNum());
		assertEquals("ue1", saved.getUserId());
		// The last JPush log line shows the alias was set to the saved user id.
		assertEquals("alias=ue1", ShadowLog.getLogsForTag("JPush").get(ShadowLog.getLogsForTag("JPush").size() - 1).msg);
		assertEquals(GuideActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}
}
