/*
 * Adds a web view with the given ARGB components to dialogs[dialogIndex], tags the dialog
 * WEB_VIEW_TAG and makes the dialog's own background transparent.
 */
package com.vellafen.digimon_crusader;

import android.graphics.Color;

class WebDialogShowRunnable extends baseRunnable {
    private final int dialogIndex;
    private final int blue;
    private final int alpha;
    private final int red;
    private final int green;

    WebDialogShowRunnable(String string, int idx, int alpha, int red, int green, int blue) {
        super(string);
        this.dialogIndex = idx;
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void run() {
        mvLogUtil.d("D CENTER", " newWebDialog------------ idx:" + this.dialogIndex);
        // addWebView takes the four values as the web view's background colour; the web view is
        // placed by WebDialogLayoutRunnable.
        dialogCenter.dialogs[this.dialogIndex].addWebView(dialogCenter.rootContext, this.alpha, this.red, this.green, this.blue);
        // Because the tag is WEB_VIEW_TAG rather than NORMAL_VIEW_TAG, DialogCheckRunnable skips
        // its touch-stop check when it shows this dialog.
        dialogCenter.dialogs[this.dialogIndex].setTag(dialogCenter.WEB_VIEW_TAG);
        dialogCenter.dialogs[this.dialogIndex].setBackgroundColor(Color.TRANSPARENT);
    }
}
