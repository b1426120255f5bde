/*
 * Scales a design-space offset by dialogCenter.scaleX and scaleY and applies it to
 * dialogs[dialogIndex].
 */
package com.vellafen.digimon_crusader;

class DialogOffsetRunnable extends baseRunnable {
    private final int dialogIndex;
    private final int x;
    private final int y;

    DialogOffsetRunnable(String string, int offX, int offY, int idx) {
        super(string);
        this.x = offX;
        this.y = offY;
        this.dialogIndex = idx;
    }

    @Override
    public void run() {
        // The cast truncates toward zero: x 101 at scale 1.5 gives 151.
        int value_x = (int) (this.x * dialogCenter.scaleX);
        int value_y = (int) (this.y * dialogCenter.scaleY);
        dialogCenter.dialogs[this.dialogIndex].setOffsetXY(value_x, value_y);
    }
}
