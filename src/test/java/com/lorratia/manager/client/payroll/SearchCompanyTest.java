/*
 * Walks an account without a company through the company search. An empty search gives a toast,
 * and an unknown name shows the not-a-partner text. A partial name lists the matches with the
 * matched part wrapped in a colored font tag. The delete icon clears the input and hides the
 * results, and picking a result adds the company and closes the search. Refreshing the home then
 * moves it from the no-company state to the no-payroll state.
 */
package com.lorratia.manager.client.payroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;
import com.lorratia.manager.client.ClientHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchCompanyTest extends ServerHarness {

	@Test
	public void searchHighlightsThenAddingLeavesTheNoCompanyState() throws Exception {
		ClientHomeActivity home = home("13800000003");
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_company).getVisibility());
		home.findViewById(R.id.tv_choose_company).performClick();
		SearchCompanyActivity search = next(home);
		EditText input = search.findViewById(R.id.et_searh_content);
		TextView noData = search.findViewById(R.id.tv_no_data);
		View results = search.findViewById(R.id.ll_lv);
		ListView list = search.findViewById(R.id.lv);

		// Calling onEditorAction with IME_ACTION_SEARCH imitates pressing the keyboard's search
		// key.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());

		input.setText("星辰");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle();
		assertEquals(View.VISIBLE, noData.getVisibility());
		assertTrue(noData.getText().toString().startsWith("抱歉，您搜索的“星辰”暂未与本平台合作"));

		input.setText("蓝");
		// The delete icon appears as soon as the field has text, before any search runs.
		assertEquals(View.VISIBLE, search.findViewById(R.id.iv_delete).getVisibility());
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle();
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(View.GONE, noData.getVisibility());
		assertEquals(2, list.getCount());
		// companies is read straight from the activity, so it must stay visible to this package.
		// The names it holds have the search term wrapped in a #28aaf8 font tag.
		assertEquals("<font color=#28aaf8>蓝</font>海科技有限公司", search.companies.get(0).getCompanyName());

		search.findViewById(R.id.iv_delete).performClick();
		assertEquals("", input.getText().toString());
		assertEquals(View.GONE, results.getVisibility());

		input.setText("青山");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle();
		// Tapping the first result adds that company, shows a success toast and finishes the
		// search screen.
		list.performItemClick(null, 0, 0);
		idle();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(search.isFinishing());

		// After a refresh, the account has a company but no payroll yet.
		pullToRefresh(home.findViewById(R.id.store_house_ptr_frame));
		assertEquals(View.GONE, home.findViewById(R.id.ll_no_company).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_payroll).getVisibility());
	}
}
