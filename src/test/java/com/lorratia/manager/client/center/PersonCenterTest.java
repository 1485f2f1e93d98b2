/*
 * Covers the personal center tab of the client home. It checks the masked name and phone, the
 * version label and the update badge, and which screen each entry opens. It also checks the notice
 * mark raised by a "notice" broadcast, the update check when a newer version exists, when the app
 * is already current and when the server is down, and logging out with confirmation. opened clicks
 * one entry and returns the class of the activity that click started.
 */
package com.lorratia.manager.client.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;
import com.lorratia.manager.client.ClientHomeActivity;
import com.lorratia.manager.client.LoadingActivity;
import com.lorratia.manager.client.LoginActivity;
import com.lorratia.manager.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import payrollserver.PayrollServer;

public class PersonCenterTest extends ServerHarness {

	/**
	 * Only the activity most recently started from the home is read, so entries are checked one
	 * click at a time. If a click starts nothing, started gives null (as another test asserts),
	 * and getComponent then throws NullPointerException.
	 */
	private static String opened(ClientHomeActivity home, View center, int entry) {
		center.findViewById(entry).performClick();
		return started(home).getComponent().getClassName();
	}

	@Test
	public void maskedProfileVersionEntriesAndTheBadge() throws Exception {
		// the splash saves the version name that the center shows
		Robolectric.buildActivity(LoadingActivity.class).setup();
		ClientHomeActivity home = home("13800000001");
		View center = center(home);
		// The name keeps only its last character, and the phone keeps its first three and last
		// four digits with stars between them.
		assertEquals("**丰", text(center, R.id.tv_name));
		assertEquals("138****0001", text(center, R.id.tv_phone_number));
		assertEquals("1.0.0", text(center, R.id.tv_version));
		// The update badge shows because the server offers a version newer than 1.0.0; the dialog
		// further down names it 1.1.0.
		assertEquals(View.VISIBLE, center.findViewById(R.id.iv_new_update).getVisibility());

		assertEquals(BaseInformationActivity.class.getName(), opened(home, center, R.id.ll_base_info));
		assertEquals(FeedBackActivity.class.getName(), opened(home, center, R.id.ll_feedback_online));
		assertEquals(AboutUsActivity.class.getName(), opened(home, center, R.id.ll_about_us));

		// A broadcast with action "notice" sets the mark on the notice entry, and opening the
		// notices hides it again. The home's red circle stays visible until the update check has
		// run.
		home.sendBroadcast(new android.content.Intent("notice"));
		idle();
		assertEquals(View.VISIBLE, center.findViewById(R.id.iv_notice).getVisibility());
		assertEquals(NoticeActivity.class.getName(), opened(home, center, R.id.ll_notice));
		assertEquals(View.GONE, center.findViewById(R.id.iv_notice).getVisibility());
		idle();
		assertEquals(View.VISIBLE, home.findViewById(R.id.iv_red_circle).getVisibility());

		center.findViewById(R.id.ll_check_update).performClick();
		idle();
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 1.1.0", shadowOf(update).getTitle().toString());
		assertEquals(View.GONE, home.findViewById(R.id.iv_red_circle).getVisibility());
	}

	@Test
	public void checkUpdateWithTheLatestVersionOrNoServer() throws Exception {
		ClientHomeActivity home = home("13800000001");
		View center = center(home);
		// The test copies the default data with versionCode 2 replaced by 1, so the server reports
		// no newer version. The harness server is replaced by one on a free port (0) that serves
		// this copy, and the client is pointed at it through the payroll.server property.
		Path data = Files.createTempFile("payroll", ".json");
		Files.writeString(data, Files.readString(Paths.get(PayrollServer.DEFAULT_DATA)).replace("\"versionCode\": 2", "\"versionCode\": 1"));
		server.stop();
		server = PayrollServer.start(0, data.toString());
		System.setProperty("payroll.server", server.url());

		center.findViewById(R.id.ll_check_update).performClick();
		idle();
		// When there is no newer version, the version label changes to the up-to-date text and a
		// toast says the next version is still being developed.
		assertEquals("已是最新版本", text(center, R.id.tv_version));
		assertEquals("新版本努力开发中", ShadowToast.getTextOfLatestToast());

		// With the server stopped, the same click ends in the network-timeout toast.
		server.stop();
		center.findViewById(R.id.ll_check_update).performClick();
		idle();
		assertEquals("网络超时，请稍后重试!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitLoginClearsTheSessionAfterConfirming() throws Exception {
		ClientHomeActivity home = home("13800000001");
		View center = center(home);
		// Logging out asks for confirmation first. Cancel only closes the dialog and keeps the
		// saved login.
		center.findViewById(R.id.exit_login).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.tv_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(SessionManager.getInstance().getLoginInfo(home) != null);

		center.findViewById(R.id.exit_login).performClick();
		// Confirming opens the login screen and clears both the saved login and the salary. It
		// also resets the push alias and tags to null, and these are logged as the last two JPush
		// lines, alias first and then tags.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_sure).performClick();
		assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
		assertNull(SessionManager.getInstance().getLoginInfo(home));
		assertNull(SessionManager.getInstance().getSalary(home));
		List<ShadowLog.LogItem> push = ShadowLog.getLogsForTag("JPush");
		assertEquals("alias=null", push.get(push.size() - 2).msg);
		assertEquals("tags=null", push.get(push.size() - 1).msg);
	}
}
