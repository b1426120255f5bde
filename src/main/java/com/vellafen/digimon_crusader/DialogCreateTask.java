/*
 * Replaces slot index of dialogCenter's static dialogs array with a new baseFrameLayout built from
 * dialogCenter's root context, scale factors and root dialog. The new layout records its own slot
 * in pendingIndex, starts with showFlag 0 and carries NEED_TEXT_VIEW_TAG as its view tag.
 */
package com.vellafen.digimon_crusader;

class DialogCreateTask extends baseRunnable {
	final dialogCenter center;
    private final int index;

    DialogCreateTask(dialogCenter caller, String name, int index) {
        super(name);
    	this.center = caller;
        this.index = index;
    }

    @Override
    public void run() {
        dialogCenter.dialogs[this.index] = null;
        dialogCenter.dialogs[this.index] = new baseFrameLayout(dialogCenter.rootContext, dialogCenter.scaleX, dialogCenter.scaleY, dialogCenter.rootDialog);
        dialogCenter.dialogs[this.index].pendingIndex = this.index;
        dialogCenter.dialogs[this.index].showFlag = 0;
        dialogCenter.dialogs[this.index].setTag(dialogCenter.NEED_TEXT_VIEW_TAG);
        mvLogUtil.i("D CENTER", "[STEP] newDialog UI Main Theead :" + this.index + " TAG:" + dialogCenter.dialogs[this.index].getTag());
    }
}
