/*
 * Exercises shared request behaviour. An expired login sends the user back to the login screen,
 * and a progress dialog animates while a request runs. A second back press on login closes every
 * open screen. HttpUtils.postWithFiles gives up against a socket that accepts the connection but
 * never answers.
 */
package com.lorratia.manager.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;
import com.lorratia.manager.client.ClientHomeActivity;
import com.lorratia.manager.client.LoginActivity;
import com.lorratia.manager.client.center.AboutUsActivity;
import com.lorratia.manager.utils.SessionManager;
import com.lorratia.manager.widgets.CustomProgressDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import payrollserver.PayrollServer;

public class RequestTest extends ServerHarness {

	@Test
	public void overdueAnswerClearsTheLoginAndOpensLogin() throws Exception {
		ClientHomeActivity home = home("13800000001");
		// a new server knows none of the earlier logins
		server.stop();
		// A new server started on a free port from the default data does not know the saved login,
		// so the next request is answered as expired. The client then clears the login, opens the
		// login screen and shows a toast.
		server = PayrollServer.start(0, PayrollServer.DEFAULT_DATA);
		System.setProperty("payroll.server", server.url());
		pullToRefresh(home.findViewById(R.id.store_house_ptr_frame));
		assertNull(SessionManager.getInstance().getLoginInfo(home));
		assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
		assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void progressDialogAnimatesWhileTheRequestRuns() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
		// Asking for a verification code shows a CustomProgressDialog whose image plays a
		// two-frame animation. Once idle lets the request finish, the dialog is closed.
		login.findViewById(R.id.tv_vertify).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof CustomProgressDialog);
		assertTrue(progress.isShowing());
		ImageView frames = progress.findViewById(R.id.loadingIv);
		assertEquals(2, ((AnimationDrawable) frames.getBackground()).getNumberOfFrames());
		idle();
		assertFalse(progress.isShowing());
	}

	@Test
	public void backTwiceOnLoginClosesEveryScreen() throws Exception {
		ClientHomeActivity home = home("13800000001");
		// These two screens are built directly beside the home, so three activities are open when
		// back is pressed.
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows the press-again toast and closes nothing. The second
		// finishes the home, the about screen and the login screen alike.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		assertEquals(login.getString(R.string.pressAgain), ShadowToast.getTextOfLatestToast());
		assertFalse(about.isFinishing());
		login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		assertTrue(home.isFinishing());
		assertTrue(about.isFinishing());
		assertTrue(login.isFinishing());
	}

	@Test
	public void uploadGivesUpWhenTheServerNeverAnswers() throws Exception {
		// A backlog of 1 on loopback is enough for the connection to be accepted without anything
		// ever being read or written, so the upload can only end through the client's read
		// timeout.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			FutureTask<String> upload = new FutureTask<>(() -> HttpUtils.postWithFiles(
					"http://127.0.0.1:" + silent.getLocalPort() + "/upload", new HashMap<>(), new HashMap<>()));
			// The upload runs on a daemon thread, so a hang cannot keep the JVM alive. get waits
			// at most 45 seconds. Both a TimeoutException thrown from it and a normal return
			// (fail()) fail the test.
			Thread thread = new Thread(upload);
			thread.setDaemon(true);
			thread.start();
			upload.get(45, TimeUnit.SECONDS);
			fail();
		} catch (ExecutionException e) {
			// The exception thrown inside the task arrives wrapped in ExecutionException, and its
			// cause must be a read timeout.
			assertTrue(e.getCause() instanceof SocketTimeoutException);
		}
	}
}
