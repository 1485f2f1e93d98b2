/*
 * Follows a first login through the guide. Without guide_show stored, login opens GuideActivity
 * with three pages. Continuing from the last page starts the home screen, finishes the guide and
 * stores guide_show, so the second login at the end goes straight to ClientHomeActivity.
 */
package com.lorratia.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;
import com.lorratia.manager.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GuideTest extends ServerHarness {

	@Test
	public void firstLoginShowsTheGuideWhoseContinueOpensHome() throws Exception {
		GuideActivity guide = next(login("13800000001"));
		// the pager's fragment tags are not shown to the user
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		ViewPager pager = guide.findViewById(R.id.vp_guide);
		assertEquals(3, pager.getAdapter().getCount());
		// Index 2 is the last of the three pages; continue is clicked from there.
		pager.setCurrentItem(2);
		idle();
		guide.findViewById(R.id.tv_continue).performClick();
		assertEquals(ClientHomeActivity.class.getName(), started(guide).getComponent().getClassName());
		assertTrue(guide.isFinishing());
		assertTrue(PreferenceUtils.getBoolean(guide, "guide_show", false));

		// Same account again, now with guide_show saved by the guide.
		LoginActivity again = login("13800000001");
		assertEquals(ClientHomeActivity.class.getName(), started(again).getComponent().getClassName());
	}
}
