/*
 * Places the web view of dialogs[dialogIndex]. It scales a design-space position and size by
 * dialogCenter.scaleX and scaleY and sets them as FrameLayout margins and size.
 */
package com.vellafen.digimon_crusader;

import android.widget.FrameLayout;

class WebDialogLayoutRunnable extends baseRunnable {
    private final int dialogIndex;
    private final int height;
    private final int width;
    private final int x;
    private final int y;

    WebDialogLayoutRunnable(String string, int idx, int x, int y, int w, int h) {
        super(string);
        this.dialogIndex = idx;
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    @Override
    public void run() {
        // The log shows the unscaled design values.
        mvLogUtil.d("D CENTER", "[SET WEB DIALOG XYWH] ----------- : idx:" + this.dialogIndex + " X:" + this.x + " Y:" + this.y + " W:" + this.width + " H:" + this.height);
        int tmp_w = (int) (this.width * dialogCenter.scaleX);
        int tmp_h = (int) (this.height * dialogCenter.scaleY);
        // Example at scales 1.5 and 2.0: x 10, y 20, w 100 and h 50 give leftMargin 15, topMargin
        // 40 and a size of 150 by 100.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(tmp_w, tmp_h);
        param.leftMargin = (int) (this.x * dialogCenter.scaleX);
        param.topMargin = (int) (this.y * dialogCenter.scaleY);
        dialogCenter.dialogs[this.dialogIndex].getWebView().setLayoutParams(param);
    }
}
