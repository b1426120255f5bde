/*
 * Removes one dialog layout from the root dialog, releases it and empties its slot in
 * dialogCenter.dialogs. If the layout is a normal view, touches are turned back on first. Any
 * exception on the way is caught and logged, so it never reaches the caller.
 */
package com.vellafen.digimon_crusader;

import android.view.ViewGroup;

class DialogClearRunnable extends baseRunnable {
    private final int dialogIndex;
    private final baseFrameLayout dialogLayout;

    DialogClearRunnable(String string, int idx, baseFrameLayout layout) {
        super(string);
        this.dialogIndex = idx;
        this.dialogLayout = layout;
    }

    @Override
    public void run() {
        try {
            mvLogUtil.i("D CENTER", "clear DIALOG[" + this.dialogIndex + "] : " + this.dialogLayout.getTag());
            // The tag must not be null; a null tag throws here, and the rest of the clear is
            // skipped.
            if (this.dialogLayout.getTag().equals(dialogCenter.NORMAL_VIEW_TAG)) {
                mvLogUtil.i("D CENTER", "ReStart AGS Touche");
                dialogCenter.setToucheState(dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal());
            }
            dialogCenter.closeKeyBoard();
            int ret = dialogCenter.rootDialog.removeLayout(this.dialogLayout);
            this.dialogLayout.release();
            // The layout may still have a parent after removeLayout; it is detached here as well.
            ViewGroup viewGroup = (ViewGroup) this.dialogLayout.getParent();
            if (viewGroup != null) {
                mvLogUtil.d("D CENTER", "late view parent");
                viewGroup.removeView(this.dialogLayout);
            }
            dialogCenter.rootDialog.updateFocus();
            // The slot is emptied only after the views are detached, so an exception before this
            // point leaves the slot filled.
            dialogCenter.dialogs[this.dialogIndex] = null;
            mvLogUtil.i("D CENTER", "ClearDialog index:" + Integer.toString(this.dialogIndex));
            // A return of 0 from removeLayout resets rootDialogHandle to 0.
            if (ret == 0) {
                mvLogUtil.d("D CENTER", "[ DELETE ] m_RootDialog");
                dialogCenter.rootDialogHandle = 0L;
            }
        } catch (Exception e) {
            mvLogUtil.e("D CENTER", "clearDialogEX No Index Dialog. All Clean Dialog:" + e);
        }
    }
}
