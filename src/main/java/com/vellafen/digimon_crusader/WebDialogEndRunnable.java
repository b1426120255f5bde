/*
 * Turns touches back on and queues dialogs[dialogIndex] for the next DialogCheckRunnable pass, by
 * setting showFlag to 3 and raising pendingCount.
 */
package com.vellafen.digimon_crusader;

class WebDialogEndRunnable extends baseRunnable {
    private final int dialogIndex;

    WebDialogEndRunnable(String string, int idx) {
        super(string);
        this.dialogIndex = idx;
    }

    @Override
    public void run() {
        dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal());
        mvLogUtil.d("D CENTER", "[WEB DIALOG END] ----------- :showWebDialog idx:" + this.dialogIndex);
        dialogCenter.dialogs[this.dialogIndex].showFlag = 3;
        dialogCenter.pendingCount++;
    }
}
