/*
 * Checks the ID card, mobile number, cipher and bill type rules directly, without a server.
 */
package com.lorratia.manager.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorratia.manager.net.SalaryTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void idCardRule() {
		// The check digit may be X in either case. The second argument decides whether the check
		// digit is enforced: 110105194912310021 fails with true and passes with false.
		assertTrue(IdCardUtils.isValid("11010519491231002X", true));
		assertTrue(IdCardUtils.isValid("11010519491231002x", true));
		assertFalse(IdCardUtils.isValid("110105194912310021", true));
		assertTrue(IdCardUtils.isValid("110105194912310021", false));
		// The 15-digit form passes. Month 02 with day 30, birth year 2999 and a 16-digit number
		// all fail even when the check digit is not enforced.
		assertTrue(IdCardUtils.isValid("110105491231002", true));
		assertFalse(IdCardUtils.isValid("110105194902300021", false));
		assertFalse(IdCardUtils.isValid("110105299901010021", false));
		assertFalse(IdCardUtils.isValid("1101051949123100", true));
		assertFalse(IdCardUtils.isValid(null, true));
	}

	@Test
	public void mobileRule() {
		// Only 11 digits starting with 1 pass, and the 13 and 19 prefixes are among those allowed.
		// A 12 prefix, 10 or 12 digits, and a letter are all rejected.
		assertTrue(StringUtils.isMobile("13800000001"));
		assertTrue(StringUtils.isMobile("19912345678"));
		assertFalse(StringUtils.isMobile("12800000001"));
		assertFalse(StringUtils.isMobile("1380000000"));
		assertFalse(StringUtils.isMobile("138000000012"));
		assertFalse(StringUtils.isMobile("1380000000a"));
	}

	@Test
	public void cipherRoundTripAndBillTypes() throws Exception {
		// decrypt undoes encrypt. Bill type codes map to names in both directions, and an unknown
		// code gives an empty name.
		assertEquals("13800000001", CipherUtils.decrypt(CipherUtils.encrypt("13800000001")));
		assertEquals("周工资", SalaryTypes.codeToName("2"));
		assertEquals("4", SalaryTypes.nameToCode("计件工资"));
		assertEquals("", SalaryTypes.codeToName("5"));
	}
}
