package com.vellafen.digimon_crusader.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the store billing service's purchase (not the real thing): one bought item and the
 * JSON the store would hand out for it. It carries no signature, since no store key exists here.
 */
public class Purchase {
	private static int orders = 0;
	private final String packageName;
	private final String sku;
	private final String orderId;
	private final long purchaseTime;
	private final String token;

	Purchase(String packageName, String sku) {
		this.packageName = packageName;
		this.sku = sku;
		this.orderId = "stub." + (++orders);
		this.purchaseTime = System.currentTimeMillis();
		this.token = "token." + sku + "." + orders;
	}

	public String getDeveloperPayload() { return ""; }
	public String getOrderId() { return orderId; }
	public String getPackageName() { return packageName; }
	public int getPurchaseState() { return 0; }
	public long getPurchaseTime() { return purchaseTime; }
	public String getSignature() { return ""; }
	public String getSku() { return sku; }
	public String getToken() { return token; }

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderId).put("packageName", packageName).put("productId", sku)
					.put("purchaseTime", purchaseTime).put("purchaseState", 0).put("purchaseToken", token);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return "PurchaseInfo(type:inapp):" + json;
	}
}
