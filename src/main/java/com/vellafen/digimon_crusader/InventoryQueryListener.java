/*
 * Handles an inventory query by loading purchases the store still holds into
 * jinActivity.purchaseMap, where ConsumeFinishedListener later removes them. A failed query is
 * only logged and returns before setPurchaseProcessingState(false), so the processing state is
 * left as it was; both successful branches clear it.
 */
package com.vellafen.digimon_crusader;

import com.vellafen.digimon_crusader.util.IabHelper;
import com.vellafen.digimon_crusader.util.IabResult;
import com.vellafen.digimon_crusader.util.Inventory;

class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
    	mvLogUtil.d("jinActivity", "Query inventory finished.");

    	// Is it a failure?
    	if (result.isFailure()) {
    		mvLogUtil.d("jinActivity", "Failed to query inventory: " + result);
    		return;
    	}

    	if(jinActivity.iabHelper.purchasedSkus.size() > 0)
    	{
    		mvLogUtil.d("jinActivity", "Query inventory was successful.");

    		// pendingCount takes the number of listed SKUs, not of matches: with three listed SKUs
    		// of which two are in the inventory it becomes 3 while the map gains 2 entries.
    		jinActivity.pendingCount = jinActivity.iabHelper.purchasedSkus.size();
    		for(int i = 0 ; i < jinActivity.pendingCount ; i++)
    		{
    			if(inventory.hasPurchase(jinActivity.iabHelper.purchasedSkus.get(i)))
    			{
    				jinActivity.purchaseMap.put(jinActivity.iabHelper.purchasedSkus.get(i), inventory.getPurchase(jinActivity.iabHelper.purchasedSkus.get(i)));
    				mvLogUtil.v("Purchase", "wait task : " + jinActivity.iabHelper.purchasedSkus.get(i));
    			}
    		}

    		jinActivity.setPurchaseProcessingState(false);

    	}else{
    		jinActivity.setPurchaseProcessingState(false);
    	}
    }
}
