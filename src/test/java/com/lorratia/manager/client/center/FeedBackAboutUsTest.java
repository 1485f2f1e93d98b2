/*
 * Covers the feedback and about-us screens reached from the person center. Empty feedback is
 * refused with a toast and no request. The copy button puts the support contact on the clipboard.
 * Submitted feedback reaches the server as "contact: content", using the account's phone unless a
 * contact was typed, and finishes the screen. The about-us dial row asks first: cancel closes the
 * dialog, ok dials the support number.
 */
package com.lorratia.manager.client.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FeedBackAboutUsTest extends ServerHarness {

	@Test
	public void feedbackReachesTheServerAndContactIsCopied() throws Exception {
		FeedBackActivity feedback = fromCenter("13800000001", R.id.ll_feedback_online);

		feedback.findViewById(R.id.tv_commit).performClick();
		// No idle is needed, since the check happens before any request is sent.
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

		feedback.findViewById(R.id.tv_copy_qq).performClick();
		ClipboardManager clipboard = (ClipboardManager) feedback.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("客服QQ：400000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加年度汇总");
		feedback.findViewById(R.id.tv_commit).performClick();
		idle();
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		// Without a typed contact, the entry is prefixed with the logged-in phone number.
		assertEquals(List.of("13800000001: 希望增加年度汇总"), server.feedback());

		// a contact the user typed goes instead of the account's phone
		feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.et_content)).setText("工资单很清楚");
		((EditText) feedback.findViewById(R.id.et_contact)).setText("zhang@example.com");
		feedback.findViewById(R.id.tv_commit).performClick();
		idle();
		// Index 1 because the server keeps entries in order and the first submission is still at
		// index 0.
		assertEquals("zhang@example.com: 工资单很清楚", server.feedback().get(1));
	}

	@Test
	public void aboutUsCallsCustomerServiceOrCancels() throws Exception {
		AboutUsActivity about = fromCenter("13800000001", R.id.ll_about_us);

		about.findViewById(R.id.ll_dial_kefu).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.dialog_cancel).performClick();
		// Cancelling only closes the dialog; no call intent is started.
		assertFalse(dialog.isShowing());

		about.findViewById(R.id.ll_dial_kefu).performClick();
		// A fresh dialog from a second tap, confirmed this time.
		confirmDials(about, "400000000");
	}
}
