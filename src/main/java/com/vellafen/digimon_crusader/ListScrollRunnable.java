package com.vellafen.digimon_crusader;

/**
 * Commits the pending row of the list of dialogs[dialogIndex]; the slot must be filled when this runs.
 */
class ListScrollRunnable extends baseRunnable {
    private final int dialogIndex;
    private final int scrollDir;

    ListScrollRunnable(String string, int idx, int dir) {
        super(string);
        this.dialogIndex = idx;
        this.scrollDir = dir;
    }

    @Override
    public void run() {
        dialogCenter.dialogs[this.dialogIndex].getListView().addItem(this.scrollDir);
    }
}
