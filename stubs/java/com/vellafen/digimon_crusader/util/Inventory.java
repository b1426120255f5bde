package com.vellafen.digimon_crusader.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the store billing service's inventory (not the real thing): the purchases the
 * account owned when it was queried.
 */
public class Inventory {
	private final Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> owned) {
		purchases = new HashMap<>(owned);
	}

	public boolean hasPurchase(String sku) { return purchases.containsKey(sku); }
	public Purchase getPurchase(String sku) { return purchases.get(sku); }
}
