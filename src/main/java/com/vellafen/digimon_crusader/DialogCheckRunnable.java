/*
 * Makes one pass over every dialog slot. While pendingCount is above zero, it shows each flagged
 * dialog, first making sure the root dialog is visible. Each successful show lowers pendingCount
 * and sets showFlag to 999, and for a normal-tagged dialog it may switch touches off. A second
 * loop settles animation state, copies any edit text, and keeps readyState from the dialog with
 * the largest timestamp.
 */
package com.vellafen.digimon_crusader;

class DialogCheckRunnable extends baseRunnable {
    DialogCheckRunnable(String string) {
        super(string);
    }

    @Override
    public void run() {
        // pendingCount is checked only once here, so the whole loop runs even after the count
        // drops to zero inside it.
        if (dialogCenter.pendingCount > 0) {
            for (int i = 0; i < dialogCenter.DIALOG_MAX; i++) {
                if (dialogCenter.dialogs[i] != null) {
                    if (!dialogCenter.rootDialog.isShowing()) {
                        mvLogUtil.e("D CENTER", "not showed DIALOG");
                        dialogCenter.rootDialog.show();
                    }
                    // show() must return 1 for the dialog to count as shown; otherwise
                    // pendingCount and showFlag stay as they were.
                    if (dialogCenter.dialogs[i].getShowFlag() != 0 && dialogCenter.dialogs[i].show() == 1) {
                        dialogCenter.closeKeyBoard();
                        dialogCenter.pendingCount--;
                        mvLogUtil.i("D CENTER", "SHOW DIALOG[" + i + "]: " + dialogCenter.dialogs[i].getTag());
                        dialogCenter.dialogs[i].showFlag = 999;
                        if (dialogCenter.dialogs[i].getTag().equals(dialogCenter.NORMAL_VIEW_TAG)) {
                            // Touches stop only for a dialog with one or more buttons, no toggle
                            // buttons, no edit text and setupCount 0. The same buttons with an
                            // edit text only log a skip.
                            if (dialogCenter.dialogs[i].getUseButtonNum() < 1 || dialogCenter.dialogs[i].getUseToggleButtonNum() != 0 || dialogCenter.dialogs[i].editText == null) {
                                if (dialogCenter.dialogs[i].getUseButtonNum() > 0 && dialogCenter.dialogs[i].getUseToggleButtonNum() == 0 && dialogCenter.dialogs[i].setupCount == 0) {
                                    mvLogUtil.i("D CENTER", "Stop AGS Touche");
                                    dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_NOT.ordinal());
                                }
                            } else {
                                mvLogUtil.d("D CENTER", "no touche ags skip setting");
                            }
                        }
                    }
                }
            }
        }
        // Resetting to -1 before the scan makes the first filled slot always win the comparison
        // below.
        dialogCenter.sequenceId = -1L;
        dialogCenter.readyState = 0;
        for (int i = 0; i < dialogCenter.DIALOG_MAX; i++) {
            if (dialogCenter.dialogs[i] != null) {
                if (dialogCenter.dialogs[i].animState == 2) {
                    // This overwrites any list push that the list listeners stored in dialogState.
                    dialogCenter.dialogState = -1;
                } else if (dialogCenter.dialogs[i].animState == 1) {
                    dialogCenter.dialogs[i].holdAnimation();
                }
                if (dialogCenter.dialogs[i].editText != null) {
                    // If several dialogs have an edit text, the last slot in index order wins.
                    dialogCenter.editTextValue = dialogCenter.dialogs[i].editText.getText().toString();
                }
                // Keep the state of the most recently stamped dialog
                if (dialogCenter.sequenceId == -1 || dialogCenter.sequenceId < dialogCenter.dialogs[i].timestamp) {
                    dialogCenter.sequenceId = dialogCenter.dialogs[i].timestamp;
                    dialogCenter.readyState = dialogCenter.dialogs[i].state;
                }
            }
        }
    }
}
