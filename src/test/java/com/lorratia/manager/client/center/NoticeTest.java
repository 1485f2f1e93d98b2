/*
 * Drives the notice list against the test payroll server, and that list is reached from the
 * personal center. The first test covers paging in steps of 15 rows, the toast shown when there is
 * no more data, pull-to-refresh returning to a single page, and opening a notice's detail. The
 * second test checks that an account without notices gets the empty view in place of the list.
 * scrollToEnd imitates a user scrolling to the bottom, so the activity's own scroll listener asks
 * for the next page.
 */
package com.lorratia.manager.client.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class NoticeTest extends ServerHarness {

	/** Scrolls the list to its last row and lets the scroll stop there. */
	private static void scrollToEnd(ListView list) {
		// Selecting the last row moves the list to its end, but this alone reports no scroll-state
		// change, so the listener that loads more pages would never hear that scrolling stopped.
		list.setSelection(list.getCount() - 1);
		idle();
		// ListView offers no getter for its scroll listener, so the private field of AbsListView
		// is read. If the activity set no listener, the next line throws NullPointerException.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second idle gives the page load started by the listener time to finish before the
		// caller counts rows.
		idle();
	}

	@Test
	public void pagesOfFifteenThenNoMoreRefreshAndDetail() throws Exception {
		NoticeActivity notices = fromCenter("13800000001", R.id.ll_notice);
		ListView list = notices.findViewById(R.id.lv);
		// The first page holds 15 rows. The first scroll to the end adds a second page of 2 (15 +
		// 2 = 17). The next scroll finds nothing more, so pageNo stays at 2.
		assertEquals(15, list.getCount());
		scrollToEnd(list);
		assertEquals(17, list.getCount());
		scrollToEnd(list);
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(2, notices.pageNo);

		// Refreshing drops the loaded pages and shows only the first 15 rows again.
		pullToRefresh(notices.findViewById(R.id.store_house_ptr_frame));
		assertEquals(15, list.getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("元旦放假一天，请各部门做好安排。", text(first, R.id.tv_content));

		// Clicking the first row opens its detail, where the same content appears with a line
		// break that the list row does not show.
		list.performItemClick(first, 0, 0);
		NoticeDetailActivity detail = next(notices);
		assertEquals("元旦放假通知", text(detail, R.id.tv_name));
		assertEquals("2025-12-18", text(detail, R.id.tv_date));
		assertEquals("元旦放假一天，\n请各部门做好安排。", text(detail, R.id.tv_content));
	}

	@Test
	public void companyWithoutNoticesShowsTheEmptyView() throws Exception {
		NoticeActivity notices = fromCenter("13800000004", R.id.ll_notice);
		// Without notices, the no-data view is shown and the list is gone.
		assertEquals(View.VISIBLE, notices.findViewById(R.id.ll_no_data).getVisibility());
		assertEquals(View.GONE, notices.findViewById(R.id.lv).getVisibility());
		assertTextInside(notices.findViewById(R.id.ll_no_data));
		// the title stands beside the back button, not under it
		assertTrue(notices.findViewById(R.id.tv_title).getLeft() >= notices.findViewById(R.id.iv_left).getRight());
	}
}
