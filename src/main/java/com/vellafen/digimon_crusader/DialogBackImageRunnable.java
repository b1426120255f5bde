/*
 * Sets a background image from a path at a given position on dialogs[dialogIndex], then tags the
 * dialog as a normal view.
 */
package com.vellafen.digimon_crusader;

class DialogBackImageRunnable extends baseRunnable {
    private final int dialogIndex;
    private final String imagePath;
    private final int imageX;
    private final int imageY;

    DialogBackImageRunnable(String string, int idx, String path, int x, int y) {
        super(string);
        this.dialogIndex = idx;
        this.imagePath = path;
        this.imageX = x;
        this.imageY = y;
    }

    @Override
    public void run() {
        dialogCenter.dialogs[this.dialogIndex].setBackImage(this.imagePath, dialogCenter.rootContext, this.imageX, this.imageY);
        // DialogCheckRunnable compares this tag with NORMAL_VIEW_TAG when it shows the dialog.
        // That check decides whether touches get switched off.
        dialogCenter.dialogs[this.dialogIndex].setTag(dialogCenter.NORMAL_VIEW_TAG);
    }
}
