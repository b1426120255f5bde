package com.vellafen.digimon_crusader;

import android.graphics.Color;

class WebDialogShowRunnable extends baseRunnable {
    private final int dialogIndex;
    private final int height;
    private final int left;
    private final int top;
    private final int width;

    WebDialogShowRunnable(String string, int idx, int left, int top, int width, int height) {
        super(string);
        this.dialogIndex = idx;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        mvLogUtil.d("D CENTER", " newWebDialog------------ idx:" + this.dialogIndex);
        // left, top, width and height go in unscaled, unlike WebDialogLayoutRunnable, which
        // multiplies by the scale factors.
        dialogCenter.dialogs[this.dialogIndex].addWebView(dialogCenter.rootContext, this.left, this.top, this.width, this.height);
        // With this tag, DialogCheckRunnable and DialogClearRunnable leave the touch state alone
        // for this dialog.
        dialogCenter.dialogs[this.dialogIndex].setTag(dialogCenter.WEB_VIEW_TAG);
        dialogCenter.dialogs[this.dialogIndex].setBackgroundColor(Color.TRANSPARENT);
    }
}
