/*
 * Base for the screen tests. Each test gets a fresh PayrollServer with the app pointed at it, then
 * drives screens through these helpers. They chain: home calls login then next, and fromCenter
 * calls home, center and next. Every step that triggers a request or a screen change idles the
 * main looper, so posted results land before the next assertion. Subclasses read server to check
 * what the app sent, such as sentCode or feedback.
 */
package com.lorratia.manager;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorratia.manager.client.ClientHomeActivity;
import com.lorratia.manager.client.LoginActivity;
import com.lorratia.manager.utils.PreferenceUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import payrollserver.PayrollServer;

/**
 * Starts the payroll server stand-in on a free loopback port for each test and points the app at
 * it; requests run on the calling thread and their results arrive when the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerHarness {
	protected PayrollServer server;

	@Before
	public void startServer() throws Exception {
		server = PayrollServer.start(0, PayrollServer.DEFAULT_DATA);
		// Set before any screen is built, since AppPaths.server() reads this property on each
		// request.
		System.setProperty("payroll.server", server.url());
		// Runs AsyncTask background work inline on the caller; otherwise it would run on another
		// thread and idle() could return before the results were posted.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Lets the dialing screens proceed as if the user had allowed phone calls, so confirmDials
		// finds an ACTION_CALL intent.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
	}

	@After
	public void stopServer() {
		// Each test started its own server, so each one is stopped here.
		server.stop();
	}

	protected static void idle() {
		// Runs only tasks already due and leaves the clock where it is, so delayed posts such as
		// timers need idleMainLooper with a duration instead.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in through the login screen: asks for a code, types the one the SMS gave, logs in. */
	protected LoginActivity login(String mobile) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
		login.findViewById(R.id.tv_vertify).performClick();
		// Delivers the code request's result; only after this does server.sentCode hold a code for
		// this mobile.
		idle();
		((EditText) login.findViewById(R.id.et_vertify)).setText(server.sentCode(mobile));
		login.findViewById(R.id.login).performClick();
		idle();
		return login;
	}

	/** Logs in as a user who has seen the guide, and opens the home screen that login starts. */
	protected ClientHomeActivity home(String mobile) throws ClassNotFoundException {
		// With the guide marked as seen, login starts ClientHomeActivity instead of GuideActivity,
		// which is why next() below is typed as the home screen.
		PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "guide_show", true);
		ClientHomeActivity home = next(login(mobile));
		idle();
		return home;
	}

	/** Opens the person center tab of the home screen and gives its view. */
	protected static View center(ClientHomeActivity home) {
		home.findViewById(R.id.ll_personCenter).performClick();
		idle();
		// Child 1 of fl_content is the person center page and child 0 the payroll page, as
		// HomeTest's visibility checks show.
		return ((ViewGroup) home.findViewById(R.id.fl_content)).getChildAt(1);
	}

	/** Clicks the ok button of the dialog on screen. */
	protected static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_ok).performClick();
		idle();
	}

	/** Confirms the call dialog on screen and checks that the screen dials the number. */
	protected static void confirmDials(Activity from, String number) {
		confirm();
		// Takes the intent that confirm's click started, so no other started screen may be queued
		// ahead of it.
		Intent call = started(from);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + number, call.getDataString());
	}

	/** Logs in, opens this entry of the person center and gives the screen it opens. */
	protected <T extends Activity> T fromCenter(String mobile, int entry) throws ClassNotFoundException {
		ClientHomeActivity home = home(mobile);
		center(home).findViewById(entry).performClick();
		T screen = next(home);
		idle();
		return screen;
	}

	/** Checks that this empty-state view, as laid out, holds its text within its own bounds. */
	protected static void assertTextInside(View empty) {
		View text = ((ViewGroup) empty).getChildAt(0);
		// A height above zero shows the text was laid out, and a bottom no lower than the parent's
		// height shows it is not pushed out of view.
		assertTrue(text.getHeight() > 0 && text.getBottom() <= empty.getHeight());
	}

	protected static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Starts the refresh that a pull on this frame starts, through the handler the screen set. */
	protected static void pullToRefresh(View frame) {
		// The handler sits in PtrFrameLayout's private field, so it is read by reflection and
		// called directly instead of faking a drag.
		PtrHandler handler = ReflectionHelpers.getField(frame, "mPtrHandler");
		handler.onRefreshBegin((PtrFrameLayout) frame);
		idle();
	}

	/** The intent of the screen that the given one started last. */
	protected static Intent started(Activity from) {
		// Consumes the recorded intent, so reading it twice does not give the same intent again;
		// next() relies on this same queue.
		return shadowOf(from).getNextStartedActivity();
	}

	/** Opens the screen that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		Intent intent = started(from);
		// Needs an explicit intent to have been started; with none, the intent or its component is
		// null and this throws.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// Passing the intent lets the new screen read the extras its starter set, and setup()
		// takes it through create, start and resume like the system would.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
