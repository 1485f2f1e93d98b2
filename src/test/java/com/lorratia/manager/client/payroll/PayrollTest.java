/*
 * Checks the payroll summary on the client home for accounts in different states. These are a full
 * summary with a company phone, no company at all, a company without payroll or phone, and a
 * weekly-pay account whose load leads to a delayed add-company prompt. A further test feeds
 * replies that lack data. Several tests read the last JPush log line to see which tags the summary
 * set.
 */
package com.lorratia.manager.client.payroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;
import com.lorratia.manager.client.ClientHomeActivity;
import com.lorratia.manager.finals.InterfaceFinals;
import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.SalaryListObj;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PayrollTest extends ServerHarness {

	private static int visibility(ClientHomeActivity home, int id) {
		return home.findViewById(id).getVisibility();
	}

	@Test
	public void payrollSummaryAndCallingTheCompany() throws Exception {
		ClientHomeActivity home = home("13800000001");
		assertEquals(View.VISIBLE, visibility(home, R.id.ll_payroll));
		assertEquals("2026年11月实发工资", text(home, R.id.tv_month));
		// The payable amount and the total use thousands separators, while the two boxes show raw
		// values: 10134.50 - 1195.50 = 8939.00.
		assertEquals("8,939.00", text(home, R.id.tv_payable));
		assertEquals("应发工资", text(home, R.id.tv_pay_total_title));
		assertEquals("10134.50", text(home, R.id.tv_pay_total));
		assertEquals("扣款合计", text(home, R.id.tv_cut_pay_title));
		assertEquals("1195.50", text(home, R.id.tv_cut_pay));
		assertEquals("10,134.50", text(home, R.id.tv_total));
		assertEquals("往月工资单", text(home, R.id.tv_payroll_before));
		List<ShadowLog.LogItem> push = ShadowLog.getLogsForTag("JPush");
		// Loading the summary sets the push tags to the company id c1.
		assertEquals("tags=[c1]", push.get(push.size() - 1).msg);

		home.findViewById(R.id.tv_contact_enterprise).performClick();
		confirmDials(home, "02188886666");
	}

	@Test
	public void noCompanyNoPayrollAndNoDataStates() throws Exception {
		ClientHomeActivity home = home("13800000003");
		assertEquals(View.VISIBLE, visibility(home, R.id.ll_no_company));
		assertTextInside(home.findViewById(R.id.ll_no_company));
		assertEquals(View.GONE, visibility(home, R.id.ll_payroll));
		List<ShadowLog.LogItem> push = ShadowLog.getLogsForTag("JPush");
		// An account without a company sets the push tags to null.
		assertEquals("tags=null", push.get(push.size() - 1).msg);

		// pulling to refresh after the server went away
		server.stop();
		pullToRefresh(home.findViewById(R.id.store_house_ptr_frame));
		assertEquals(View.VISIBLE, visibility(home, R.id.ll_no_data));
		assertTextInside(home.findViewById(R.id.ll_no_data));
		assertEquals(View.GONE, visibility(home, R.id.ll_no_company));
		// A failed refresh replaces the no-company view with the no-data view and toasts the
		// err_io string.
		assertEquals(home.getString(R.string.err_io), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void companyWithoutPhoneToastsInsteadOfCalling() throws Exception {
		ClientHomeActivity home = home("13800000002");
		assertEquals(View.VISIBLE, visibility(home, R.id.ll_no_payroll));
		home.findViewById(R.id.tv_link_company).performClick();
		// When the company has no phone on record, confirming the call prompt gives a toast and
		// starts no dialer.
		confirm();
		assertEquals("该企业暂未提供联系电话", ShadowToast.getTextOfLatestToast());
		assertNull(started(home));
	}

	@Test
	public void resultFourPromptsToAddACompanyAfterFiveSeconds() throws Exception {
		ClientHomeActivity home = home("13800000004");
		assertEquals(View.VISIBLE, visibility(home, R.id.ll_payroll));
		assertEquals("往周工资单", text(home, R.id.tv_payroll_before));
		// The latest dialog is the one already showing when the home opens. It is still the latest
		// after 4 seconds, and the add-company prompt appears within one more second.
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals(update, ShadowAlertDialog.getLatestAlertDialog());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		confirm();
		// Confirming the prompt opens the company search.
		assertEquals(SearchCompanyActivity.class.getName(), started(home).getComponent().getClassName());
	}

	@Test
	public void salaryReplyWithoutDataOrReadableAmounts() throws Exception {
		ClientHomeActivity home = home("13800000001");
		// handleResponse is called directly with a hand-built reply marked as the salary-total
		// interface, without any network call.
		PayrollFragment payroll = (PayrollFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
		BaseModel<SalaryListObj> reply = new BaseModel<>();
		reply.setInfCode(InterfaceFinals.GET_SALARY_TOTAL);
		// A reply with no data sets the tags to null and does not fail.
		payroll.handleResponse(reply);
		List<ShadowLog.LogItem> push = ShadowLog.getLogsForTag("JPush");
		assertEquals("tags=null", push.get(push.size() - 1).msg);

		// Result "0" with a company id but no amounts still shows the payroll block, and its
		// amount texts are empty.
		reply.setData(new Gson().fromJson("{\"result\":\"0\",\"companyId\":\"c1\"}", SalaryListObj.class));
		payroll.handleResponse(reply);
		assertEquals(View.VISIBLE, visibility(home, R.id.ll_payroll));
		assertEquals("", text(home, R.id.tv_payable));
		assertEquals("", text(home, R.id.tv_total));
	}
}
