/*
 * Checks the base information screen for two accounts from the default data. A verified account
 * shows masked values: the mobile keeps 3 leading and 4 trailing digits, and the certificate keeps
 * 8 leading and 4 trailing characters around six stars. An unverified account opens the real-name
 * check, and once the check's result is fed back the row shows the masked values and hides its
 * arrow.
 */
package com.lorratia.manager.client.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorratia.manager.R;
import com.lorratia.manager.ServerHarness;
import com.lorratia.manager.client.payroll.RealNameCheckActivity;

import org.junit.Test;

public class BaseInformationTest extends ServerHarness {

	@Test
	public void verifiedProfileIsMasked() throws Exception {
		BaseInformationActivity info = fromCenter("13800000004", R.id.ll_base_info);
		assertEquals("Q015", text(info, R.id.tv_job_number));
		// Name masking hides all but the last character: the two-character name keeps one, and the
		// three-character one below keeps one.
		assertEquals("*六 32010219******0015", text(info, R.id.tv_name_card));
		assertEquals("138****0004", text(info, R.id.tv_phone_number));
		assertEquals("青山食品有限公司", text(info, R.id.tv_company_name));
		assertEquals("生产部", text(info, R.id.tv_section));
		assertEquals("技工", text(info, R.id.tv_position));
		assertEquals(View.GONE, info.findViewById(R.id.iv_more).getVisibility());
	}

	@Test
	public void unverifiedRowOpensTheCheckAndShowsItsResult() throws Exception {
		BaseInformationActivity info = fromCenter("13800000001", R.id.ll_base_info);
		assertEquals("", text(info, R.id.tv_name_card));
		assertEquals(View.VISIBLE, info.findViewById(R.id.iv_more).getVisibility());
		info.findViewById(R.id.ll_real_name_check).performClick();
		// peek reads the request without consuming it, so next(info) can still open the check and
		// receiveResult gets the original intent.
		Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
		RealNameCheckActivity check = next(info);
		((EditText) check.findViewById(R.id.et_id_number)).setText("11010519491231002X");
		check.findViewById(R.id.btn_commit).performClick();
		idle();
		// The result is handed back by hand, because the test has to pass the check's result to
		// info itself.
		shadowOf(info).receiveResult(request, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
		assertEquals("**丰 11010519******002X", text(info, R.id.tv_name_card));
		assertEquals(View.GONE, info.findViewById(R.id.iv_more).getVisibility());
	}
}
