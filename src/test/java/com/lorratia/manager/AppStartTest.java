/*
 * Checks the splash screen's routing and setup. The helper builds LoadingActivity, shows that back
 * leaves it running, advances the main looper three seconds and expects it finishing. Without a
 * saved login it must start LoginActivity, having created the image cache directory and stored the
 * version name and a positive screen width. After a login through ServerHarness it starts
 * ClientHomeActivity instead.
 */
package com.lorratia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorratia.manager.client.ClientHomeActivity;
import com.lorratia.manager.client.LoadingActivity;
import com.lorratia.manager.client.LoginActivity;
import com.lorratia.manager.finals.AppPaths;
import com.lorratia.manager.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AppStartTest extends ServerHarness {

	private static LoadingActivity splashAfterThreeSeconds() {
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// back is ignored: the splash stays until its move 3 s later
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
		// The move is posted with a delay, so the clock must advance; a plain idle would leave it
		// pending.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());
		return splash;
	}

	@Test
	public void splashOpensLoginWithoutSavedLogin() {
		LoadingActivity splash = splashAfterThreeSeconds();
		assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
		assertTrue(new File(AppPaths.IMAGE_CACHE_DIR).isDirectory());
		assertEquals("1.0.0", PreferenceUtils.getString(splash, "version_name"));
		assertTrue(PreferenceUtils.getInt(splash, "width", 0) > 0);
	}

	@Test
	public void splashOpensHomeWithSavedLogin() {
		// Saves login info, which is what makes the splash choose the home screen.
		login("13800000001");
		assertEquals(ClientHomeActivity.class.getName(), started(splashAfterThreeSeconds()).getComponent().getClassName());
	}
}
