/*
 * Runs the app end to end outside the shared harness. It sets the server property before anything
 * is built so the launcher screen talks to this run's PayrollServer. It then opens the manifest's
 * launcher activity, lets the splash's three-second move fire, opens whatever screen that started,
 * and renders it. Native graphics mode makes the drawing produce real pixels in the PNG.
 */
package com.lorratia.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import payrollserver.PayrollServer;

/**
 * Starts the app (see README): the server stand-in, then the launcher activity of the manifest;
 * lets the splash pass and saves the screen it lands on as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		PayrollServer server = PayrollServer.start(0, PayrollServer.DEFAULT_DATA);
		System.setProperty("payroll.server", server.url());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = open(launch);
		// Three seconds is the delay AppStartTest shows the splash waits before starting its next
		// screen.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Activity screen = open(shadowOf(splash).getNextStartedActivity());
		// Lets the landed screen's posted work, such as request results, finish before it is
		// drawn.
		ShadowLooper.idleMainLooper();
		View root = screen.getWindow().getDecorView();
		// The decor view must already be laid out: a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream does not create folders, so target must already exist or this throws
		// FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Landed on " + screen.getClass().getSimpleName() + ", saved target/screen.png");
		server.stop();
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
