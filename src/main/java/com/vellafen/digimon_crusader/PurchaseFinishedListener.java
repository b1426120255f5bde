/*
 * Reacts to the end of a purchase flow. A success for jinActivity.skuName records the purchase in
 * purchaseMap and reports purchaseMsgId and the ordinal of purchaseApiId to the native side; a
 * success for any other SKU, defaultSku included, does nothing and leaves the processing state
 * alone. A failure either re-queries the inventory and calls the shop charge, or reports an error
 * and clears the processing state.
 */
package com.vellafen.digimon_crusader;

import com.vellafen.digimon_crusader.util.IabHelper;
import com.vellafen.digimon_crusader.util.IabResult;
import com.vellafen.digimon_crusader.util.Purchase;
import com.vellafen.digimon_crusader.util.UtilProcessAPI;
import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIResultCode;

class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
	final jinActivity activity;
	PurchaseFinishedListener(jinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		mvLogUtil.d("jinActivity", "Purchase finished: " + result + ", purchase: " + purchase);

		if (result.isFailure()) {
			// Every failure starts from the canceled code; only response 7 switches to the charge
			// path, paired with eAPI_PurchaseItemAlreadyOwned, while -1005 keeps the same defaults
			// as any unlisted code.
			int errCode = UtilProcessAPI$UtilAPIResultCode.eAPI_CommonResult_Canceled.ordinal();
			boolean isItemChargeEnable = false;
			if(result.getResponse() == -1005) {
				isItemChargeEnable = false;
			}else if(result.getResponse() == 7) {
				isItemChargeEnable = true;
				errCode = UtilProcessAPI$UtilAPIResultCode.eAPI_PurchaseItemAlreadyOwned.ordinal();
			}

			if (isItemChargeEnable) {
				//アイテムチャージAPIを呼ぶ
				jinActivity.callQueryInventoryAsync();
				jinActivity.callShopCharge(jinActivity.purchaseMsgId, jinActivity.purchaseApiId.ordinal());
			} else {
				UtilProcessAPI.SetLoginFailwithMessage(jinActivity.purchaseMsgId, errCode, 0, "E100");

				// 課金フラグをOFF
				jinActivity.setPurchaseProcessingState(false);
			}

		} else {
			if (purchase.getSku().equals(jinActivity.skuName)) {
				jinActivity.purchaseMap.put(purchase.getSku(), purchase);
				jinNatives.SetInAppBillingResultData(jinActivity.purchaseMsgId, jinActivity.purchaseApiId.ordinal());
			} else if (purchase.getSku().equals(activity.defaultSku)) {
			}

		}

	}
}
