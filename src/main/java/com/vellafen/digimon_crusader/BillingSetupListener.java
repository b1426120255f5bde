package com.vellafen.digimon_crusader;

import com.vellafen.digimon_crusader.util.IabHelper;
import com.vellafen.digimon_crusader.util.IabResult;

/**
 * The inventory query starts only after billing setup succeeds; on failure it reports through
 * complain and queries nothing.
 */
class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {
	@Override
	public void onIabSetupFinished(IabResult result) {
		mvLogUtil.d("jinActivity", "Setup finished.");

		if (!result.isSuccess()) {
			// Oh noes, there was a problem.
			jinActivity.complain("Problem setting up in-app billing: " + result);
			return;
		}

		// IAB is fully set up. Now, let's get an inventory of stuff we own.
		mvLogUtil.d("jinActivity", "Setup successful. Querying inventory.");
		jinActivity.callQueryInventoryAsync();
	}
}
