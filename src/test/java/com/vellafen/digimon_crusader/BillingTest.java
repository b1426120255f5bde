/*
 * Robolectric tests drive jinActivity's billing entry point, OnInAppBilling, and check what
 * reached the engine through EngineLog. The static fields purchaseMap, iabHelper,
 * isPurchaseProcessing and skuName on jinActivity outlive each test, so setUp empties purchaseMap
 * before building a fresh activity. A SHOPCHARGE either fails with the Canceled code when nothing
 * was paid, or reports result data and parks the purchase in purchaseMap. A later
 * SHOPCHARGE_REMAINPROCESS must then end with SetLoginResult and the purchase gone from both
 * purchaseMap and iabHelper.
 */
package com.vellafen.digimon_crusader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vellafen.digimon_crusader.server.GameServerStub;
import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIEnums;
import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIResultCode;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
	private jinActivity activity;
	private GameServerStub server;

	@Before
	public void setUp() throws Exception
	{
		// purchaseMap is static, so entries from an earlier test would leak into this one; it is
		// cleared before the activity is created so startup sees an empty map.
		jinActivity.purchaseMap.clear();
		activity = Robolectric.buildActivity(jinActivity.class).setup().get();
		server = GameServerStub.start(Files.createTempDirectory("served").toFile());
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/** Waits until the engine got the charge's result and the purchase was consumed. */
	private static void assertChargedAndConsumed(int msgId, String sku) throws Exception
	{
		// Polls for up to 10 seconds, every 20 ms, draining the main looper each pass, until both
		// SetLoginResult for msgId is logged and the sku has left purchaseMap; the charge finishes
		// later, so one idle is not enough.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
				&& !(EngineLog.has("SetLoginResult(" + msgId + ")") && !jinActivity.purchaseMap.containsKey(sku)); Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The logged lines are the failure message, so a timeout shows what did reach the engine.
		assertTrue(EngineLog.lines().toString(), EngineLog.has("SetLoginResult(" + msgId + ")"));
		// baseAPIStruct's sku and the productId inside its receipt must both name the purchased
		// sku, tying the result to this purchase.
		assertEquals(sku, baseAPIStruct.getJSONString("sku"));
		assertTrue(baseAPIStruct.getJSONString("receipt").contains("\"productId\":\"" + sku + "\""));
		assertFalse(jinActivity.purchaseMap.containsKey(sku));
		// Consumption must also remove the sku from the helper's purchased list, and the
		// processing flag must be back to false.
		assertFalse(jinActivity.iabHelper.purchasedSkus.contains(sku));
		assertFalse(jinActivity.isPurchaseProcessing);
	}

	@Test
	public void unpaidPurchaseEndsCancelled()
	{
		// No pay call comes first, so there is nothing to buy; isPurchaseProcessing is already
		// true before the looper runs.
		activity.OnInAppBilling(5, UtilProcessAPI$UtilAPIEnums.SHOPCHARGE, "coin100");
		assertTrue(jinActivity.isPurchaseProcessing);
		shadowOf(Looper.getMainLooper()).idle();

		int canceled = UtilProcessAPI$UtilAPIResultCode.eAPI_CommonResult_Canceled.ordinal();
		// The failure goes out as SetLoginFailwithMessage with the Canceled ordinal and code E100,
		// and nothing is kept in purchaseMap.
		assertTrue(EngineLog.has("SetLoginFailwithMessage(5, " + canceled + ", 0, E100)"));
		assertFalse(jinActivity.isPurchaseProcessing);
		assertTrue(jinActivity.purchaseMap.isEmpty());
	}

	@Test
	public void boughtPurchaseIsChargedThenConsumed() throws Exception
	{
		jinActivity.iabHelper.pay("coin100");
		activity.OnInAppBilling(6, UtilProcessAPI$UtilAPIEnums.SHOPCHARGE, "coin100");
		shadowOf(Looper.getMainLooper()).idle();
		// A paid SHOPCHARGE reports SetInAppBillingResultData with the request's enum ordinal and
		// keeps the purchase in purchaseMap, not yet charged.
		assertTrue(EngineLog.has("SetInAppBillingResultData(6, " + UtilProcessAPI$UtilAPIEnums.SHOPCHARGE.ordinal() + ")"));
		assertTrue(jinActivity.purchaseMap.containsKey("coin100"));

		// A separate message id, 16, does the charge; the sku argument is null because the
		// purchase is taken from purchaseMap.
		activity.OnInAppBilling(16, UtilProcessAPI$UtilAPIEnums.SHOPCHARGE_REMAINPROCESS, null);
		assertChargedAndConsumed(16, "coin100");
	}

	@Test
	public void purchaseFoundAtStartupIsChargedAndWithNoneTheEngineGetsCancel() throws Exception
	{
		// skuName is static and is reset to null before this activity is created.
		jinActivity.skuName = null;
		ActivityController<jinActivity> controller = Robolectric.buildActivity(jinActivity.class).create();
		// own is called between create and start, so gem80 is already owned when startup runs; it
		// lands in purchaseMap without any SHOPCHARGE.
		jinActivity.iabHelper.own("gem80");
		controller.start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(jinActivity.purchaseMap.containsKey("gem80"));

		controller.get().OnInAppBilling(17, UtilProcessAPI$UtilAPIEnums.SHOPCHARGE_REMAINPROCESS, null);
		assertChargedAndConsumed(17, "gem80");

		// With purchaseMap now empty, a second REMAINPROCESS has nothing to charge and gets the
		// same Canceled failure as an unpaid purchase.
		controller.get().OnInAppBilling(18, UtilProcessAPI$UtilAPIEnums.SHOPCHARGE_REMAINPROCESS, null);
		shadowOf(Looper.getMainLooper()).idle();
		int canceled = UtilProcessAPI$UtilAPIResultCode.eAPI_CommonResult_Canceled.ordinal();
		assertTrue(EngineLog.has("SetLoginFailwithMessage(18, " + canceled + ", 0, E100)"));
		assertFalse(jinActivity.isPurchaseProcessing);
	}

	@Test
	public void ownedItemIsQueriedAndChargedInsteadOfAnError() throws Exception
	{
		// gem50 is owned before the SHOPCHARGE, so the purchase is charged and consumed under the
		// same message id 7, and no failure for id 7 may appear.
		jinActivity.iabHelper.own("gem50");
		activity.OnInAppBilling(7, UtilProcessAPI$UtilAPIEnums.SHOPCHARGE, "gem50");
		assertChargedAndConsumed(7, "gem50");
		for (String line : EngineLog.lines()) {
			assertFalse(line, line.startsWith("SetLoginFailwithMessage(7,"));
		}
	}
}
