/*
 * Exercises the home screen. It shows the update dialog the default data triggers and the red dot
 * that the clear_red and notice broadcasts hide and show. It switches tabs by toggling which
 * fl_content child is visible, and checks that back must be pressed twice to finish. The second
 * test rebuilds the home screen and checks that its receiver, exposed as the receiver field, is
 * registered exactly once and still reacts after pause.
 */
package com.lorratia.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ServerHarness {

	@Test
	public void tabsRedDotUpdateCheckAndBackTwice() throws Exception {
		ClientHomeActivity home = home("13800000001");
		View centerTab = home.findViewById(R.id.ll_personCenter);
		// the payroll fragment holds a view with the tab's id too
		View payrollTab = ((ViewGroup) centerTab.getParent()).getChildAt(0);
		ViewGroup content = home.findViewById(R.id.fl_content);
		View dot = home.findViewById(R.id.iv_red_circle);
		// The payroll tab is the one selected when home opens.
		assertTrue(payrollTab.isSelected());

		// the stand-in's newest version (2) is newer than the app's (1)
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertEquals("发现新版本 1.1.0", shadowOf(update).getTitle().toString());
		assertEquals(View.VISIBLE, dot.getVisibility());
		// clear_red hides the dot and notice shows it again; idle delivers each broadcast before
		// the check.
		home.sendBroadcast(new Intent("clear_red"));
		idle();
		assertEquals(View.GONE, dot.getVisibility());
		home.sendBroadcast(new Intent("notice"));
		idle();
		assertEquals(View.VISIBLE, dot.getVisibility());

		centerTab.performClick();
		idle();
		assertTrue(centerTab.isSelected());
		assertFalse(payrollTab.isSelected());
		assertEquals(View.GONE, content.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
		payrollTab.performClick();
		idle();
		assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
		assertEquals(View.GONE, content.getChildAt(1).getVisibility());

		// The same event is sent twice with no clock advance, so the second press falls inside the
		// exit window and finishes the screen.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void redDotReceiverIsRegisteredOnceAndHearsWhilePaused() throws Exception {
		// Saves login info and the guide flag so the directly built home screen below has a
		// session to load.
		home("13800000001");
		ActivityController<ClientHomeActivity> again = Robolectric.buildActivity(ClientHomeActivity.class).setup();
		// Pause, resume, pause shows that resuming does not add a second registration and that
		// pausing does not remove the only one.
		ClientHomeActivity home = again.pause().resume().pause().get();
		// Counts the application's registrations whose receiver is this activity's receiver; a
		// duplicate would make the count 2.
		long registered = shadowOf(home.getApplication()).getRegisteredReceivers().stream()
				.filter(wrapper -> wrapper.broadcastReceiver == home.receiver).count();
		assertEquals(1, registered);
		home.sendBroadcast(new Intent("clear_red"));
		idle();
		assertEquals(View.GONE, home.findViewById(R.id.iv_red_circle).getVisibility());
	}
}
