/*
 * Tests the bill detail screen for a verified account, and the real-name check that an unverified
 * account must pass first. The detail loads a server page into a WebView. The tests read the URL
 * it loaded and fetch that same URL directly to check the page. They also switch the bill type
 * through a popup and hand tel: links to the WebViewClient. fetch is a blocking HTTP GET whose
 * body is decoded as UTF-8.
 */
package com.lorratia.manager.client.payroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;
import com.lorratia.manager.client.ClientHomeActivity;
import com.lorratia.manager.utils.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PayrollDetailTest extends ServerHarness {

	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void verifiedUserSeesTheBillByIdThenByTypeAndCanCall() throws Exception {
		ClientHomeActivity home = home("13800000004");
		home.findViewById(R.id.tv_payroll_detail).performClick();
		PayRollDetailActivity detail = next(home);
		WebView web = detail.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// Opened from the home summary, the detail asks for the bill by id with an empty type, and
		// the right-hand label names that bill's type.
		assertEquals(server.url() + "/gmmanager/getSalaryDetailList.do?billId=b4&billType=&userId=ue4", url);
		assertEquals("周工资", text(detail, R.id.tv_right));
		String page = fetch(url);
		assertTrue(page.contains("<td>餐费扣款</td><td>-60.00</td>"));
		assertTrue(page.contains("href=\"tel:057188887777\""));

		detail.findViewById(R.id.ll_type_choose).performClick();
		// typePopup is read straight from the activity, so it must stay visible to this package.
		ListView types = detail.typePopup.getContentView().findViewById(R.id.lv);
		assertEquals(4, types.getCount());
		// Choosing the first of the four types closes the popup and reloads the page by type code
		// 1. This time the bill id is empty and the phone number is sent instead of the user id.
		// The page returned holds no bill.
		types.performItemClick(null, 0, 0);
		assertFalse(detail.typePopup.isShowing());
		assertEquals("月工资", text(detail, R.id.tv_right));
		url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url.contains("billId=&billType=1&phoneNum="));
		assertTrue(fetch(url).contains("暂无工资单"));

		// The client returns true for tel: links, which means it handles them itself instead of
		// letting the WebView load them.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel://057188887777"));
		confirmDials(detail, "057188887777");
	}

	@Test
	public void unverifiedUserPassesTheRealNameCheckToTheDetail() throws Exception {
		ClientHomeActivity home = home("13800000001");
		home.findViewById(R.id.tv_payroll_detail).performClick();
		// For an unverified account, the click opens no screen until the prompt is confirmed.
		assertNull(started(home));
		confirm();
		RealNameCheckActivity check = next(home);
		assertEquals("**丰", text(check, R.id.tv_name));
		TextView commit = check.findViewById(R.id.btn_commit);
		EditText id = check.findViewById(R.id.et_id_number);
		View contact = check.findViewById(R.id.tv_contact_enterprise);
		// The commit button becomes selected as soon as any ID text is entered. That says nothing
		// about validity: the 17-digit number below still gets the invalid-number toast.
		assertFalse(commit.isSelected());

		id.setText("11010519491231002");
		assertTrue(commit.isSelected());
		commit.performClick();
		assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

		// A well-formed number that the server does not match with the company's record gives the
		// mismatch toast and reveals the contact link, which dials the company.
		id.setText("110101199003077715");
		commit.performClick();
		idle();
		assertEquals("身份信息与企业登记不符，请联系企业", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, contact.getVisibility());
		contact.performClick();
		confirmDials(check, "4001234567");

		// A lowercase x check digit is accepted. Success starts the detail screen, finishes this
		// one and stores the verified flag in the session.
		id.setText("11010519491231002x");
		commit.performClick();
		idle();
		assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
		assertEquals(PayRollDetailActivity.class.getName(), started(check).getComponent().getClassName());
		assertTrue(check.isFinishing());
		assertTrue(SessionManager.getInstance().getLoginInfo(check).isRealAuthStatus());
	}
}
