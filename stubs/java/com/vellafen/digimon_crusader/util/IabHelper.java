/*
 * Keeps bought items in owned and mirrors their SKUs in purchasedSkus. pay marks one flow to
 * succeed and is used up by it, while own adds an item directly.
 */
package com.vellafen.digimon_crusader.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the store's in-app billing service (not the real thing). It answers unpaid: setup
 * succeeds, the inventory is empty and a purchase flow ends cancelled by the user (-1005). Only a
 * test's own call to pay or own gives it a purchase to return or an owned item (7). Each listener
 * is called on the main thread at once after the call returns.
 */
public class IabHelper {
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}
	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}
	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/** The SKUs the account has bought and not yet consumed. */
	public final List<String> purchasedSkus = new ArrayList<>();
	private final Map<String, Purchase> owned = new LinkedHashMap<>();
	private final Set<String> paid = new HashSet<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String packageName;
	private int flowRequestCode = -1;
	private String flowSku;
	private boolean flowPaid;
	private OnIabPurchaseFinishedListener flowListener;

	public IabHelper(Context context) {
		packageName = context.getPackageName();
	}

	/** Test hook: the next purchase flow for sku is paid. */
	public void pay(String sku) {
		paid.add(sku);
	}

	/** Test hook: the account already owns sku, bought earlier and not consumed. */
	public void own(String sku) {
		addOwned(new Purchase(packageName, sku));
	}

	/**
	 * Nothing has to wait for setup here, unlike the library's IabHelper, which throws
	 * IllegalStateException when setup has not finished.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		answer(new Runnable() { public void run() {
			listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
		}});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory(owned);
		answer(new Runnable() { public void run() {
			listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
		}});
	}

	/**
	 * Starts no activity and ignores act. The result comes from a posted handleActivityResult
	 * call, where the library would open the store's purchase screen.
	 */
	public void launchPurchaseFlow(Activity act, String sku, final int requestCode, final OnIabPurchaseFinishedListener listener) {
		if (owned.containsKey(sku)) {
			answer(new Runnable() { public void run() {
				listener.onIabPurchaseFinished(new IabResult(7, "Item Already Owned"), null);
			}});
			return;
		}
		flowRequestCode = requestCode;
		flowSku = sku;
		flowListener = listener;
		flowPaid = paid.remove(sku);
		final int resultCode = flowPaid ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		answer(new Runnable() { public void run() {
			handleActivityResult(requestCode, resultCode, null);
		}});
	}

	/** Ends the pending purchase flow, bought only if a test paid for it; false when requestCode is not its. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != flowRequestCode) {
			return false;
		}
		flowRequestCode = -1;
		if (resultCode != Activity.RESULT_OK || !flowPaid) {
			flowListener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
			return true;
		}
		Purchase purchase = new Purchase(packageName, flowSku);
		addOwned(purchase);
		flowListener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final boolean had = owned.remove(purchase.getSku()) != null;
		purchasedSkus.remove(purchase.getSku());
		answer(new Runnable() { public void run() {
			listener.onConsumeFinished(purchase, had ? new IabResult(0, "Successful consume of sku " + purchase.getSku())
					: new IabResult(8, "Error consuming sku " + purchase.getSku()));
		}});
	}

	private void addOwned(Purchase purchase) {
		if (owned.put(purchase.getSku(), purchase) == null) {
			purchasedSkus.add(purchase.getSku());
		}
	}

	private void answer(Runnable listenerCall) {
		handler.postAtFrontOfQueue(listenerCall);
	}
}
