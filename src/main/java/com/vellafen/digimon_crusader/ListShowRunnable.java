/*
 * Gets the list of dialogs[dialogIndex] ready to show. It clears the last list push, attaches the
 * row click and selection listeners, queues the dialog for the next show pass and turns touches
 * on. It then gives each button of every row a ButtonTouchListener that carries that row's index.
 */
package com.vellafen.digimon_crusader;

class ListShowRunnable extends baseRunnable {
    private final int dialogIndex;

    ListShowRunnable(String string, int idx) {
        super(string);
        this.dialogIndex = idx;
    }

    @Override
    public void run() {
        mvLogUtil.i("D CENTER", "SHOW LIST VIWE");
        // -1 means no row has been pushed, until a listener writes a position.
        dialogCenter.listTouchState = -1;
        dialogCenter.dialogs[this.dialogIndex].getListView().setOnItemClickListener(new ListItemClickListener(this));
        dialogCenter.dialogs[this.dialogIndex].getListView().setOnItemSelectedListener(new ListItemSelectedListener(this));
        // showFlag 2 and the raised pendingCount make the next DialogCheckRunnable show this
        // dialog.
        dialogCenter.dialogs[this.dialogIndex].showFlag = 2;
        dialogCenter.pendingCount++;
        dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal());
        // Null items are skipped. Every other item needs a buttons array of at least two entries,
        // since j reaches 1; empty entries are skipped.
        for (int i = 0; i < dialogCenter.dialogs[this.dialogIndex].getListView().items.size(); i++) {
            baseListView.AdapterItem item = dialogCenter.dialogs[this.dialogIndex].getListView().items.get(i);
            if (item != null) {
                for (int j = 0; j < 2; j++) {
                    if (item.buttons[j] != null) {
                        baseButton button = item.buttons[j];
                        // i is the position in items, and ButtonTouchListener writes it to
                        // listTouchState.
                        button.setOnTouchListener(new ButtonTouchListener(this, i));
                    }
                }
            }
        }
    }
}
