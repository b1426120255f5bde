/*
 * Runnable that starts an asynchronous inventory query reporting to jinActivity.inventoryListener.
 */
package com.vellafen.digimon_crusader;

class InventoryQueryTask implements Runnable {
    @Override
    public void run() {
        jinActivity.iabHelper.queryInventoryAsync(jinActivity.inventoryListener);
    }
}
