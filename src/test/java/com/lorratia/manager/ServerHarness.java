package com.lorratia.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorratia.manager.client.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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
		System.setProperty("payroll.server", server.url());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in through the login screen: asks for a code, types the one the SMS gave, logs in. */
	protected LoginActivity login(String mobile) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
		login.findViewById(R.id.tv_vertify).performClick();
		idle();
		((EditText) login.findViewById(R.id.et_vertify)).setText(server.sentCode(mobile));
		login.findViewById(R.id.login).performClick();
		idle();
		return login;
	}

	/** Opens the screen that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
