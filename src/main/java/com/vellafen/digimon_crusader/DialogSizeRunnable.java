/*
 * Scales a design-space width and height by dialogCenter.scaleX and scaleY and sets them as the
 * size of dialogs[dialogIndex].
 */
package com.vellafen.digimon_crusader;

class DialogSizeRunnable extends baseRunnable {
    private final int dialogIndex;
    private final int h;
    private final int w;

    DialogSizeRunnable(String string, int width, int height, int idx) {
        super(string);
        this.w = width;
        this.h = height;
        this.dialogIndex = idx;
    }

    @Override
    public void run() {
        // Truncation can shrink a size: width 3 at scale 0.5 gives 1, and width 1 gives 0.
        int value_width = (int) (this.w * dialogCenter.scaleX);
        int value_height = (int) (this.h * dialogCenter.scaleY);
        dialogCenter.dialogs[this.dialogIndex].setWH(value_width, value_height);
    }
}
