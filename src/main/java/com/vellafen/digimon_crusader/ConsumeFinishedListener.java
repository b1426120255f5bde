/*
 * Handles the end of consuming an in-app purchase. After logging each field of the purchase, a
 * successful consume lowers jinActivity.pendingCount by one and drops the SKU from purchaseMap,
 * undoing what InventoryQueryListener recorded; a failure is reported through complain and leaves
 * both untouched.
 */
package com.vellafen.digimon_crusader;

import com.vellafen.digimon_crusader.util.IabHelper;
import com.vellafen.digimon_crusader.util.IabResult;
import com.vellafen.digimon_crusader.util.Purchase;

class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		mvLogUtil.d("jinActivity", "Consumption finished.");

		mvLogUtil.d("jinActivity", "Purchase: getDeveloperPayload = " + purchase.getDeveloperPayload());
		mvLogUtil.d("jinActivity", "Purchase: getOrderId = " + purchase.getOrderId());
		mvLogUtil.d("jinActivity", "Purchase: getPackageName = " + purchase.getPackageName());
		mvLogUtil.d("jinActivity", "Purchase: getPurchaseState = " + purchase.getPurchaseState());
		mvLogUtil.d("jinActivity", "Purchase: getPurchaseTime = " + purchase.getPurchaseTime());
		mvLogUtil.d("jinActivity", "Purchase: getSignature = " + purchase.getSignature());
		mvLogUtil.d("jinActivity", "Purchase: getSku = " + purchase.getSku());
		mvLogUtil.d("jinActivity", "Purchase: getToken = " + purchase.getToken());
		mvLogUtil.d("jinActivity", "purchase info = " + purchase.toString().substring(purchase.toString().indexOf("{")));

		if (result.isSuccess()) {
			// consumed: drop it from the pending purchases
			mvLogUtil.d("jinActivity", "Consumption successful. Provisioning.");
			jinActivity.pendingCount--;
			jinActivity.purchaseMap.remove(purchase.getSku());
		} else {
			jinActivity.complain("Error while consuming: " + result);
		}

		// Cleared after success and failure alike, so the processing state never stays set once a
		// consume callback has run.
		jinActivity.setPurchaseProcessingState(false);

		mvLogUtil.d("jinActivity", "End consumption flow.");
	}
}
