/*
 * Carries every setting for one button in a list cell and hands them, in a single call, to the
 * list view of dialogs[dialogIndex]. The constructor only copies its arguments into final fields.
 * When run executes, it reads exactly the values given at construction and passes them on without
 * change.
 */
package com.vellafen.digimon_crusader;

class CellItemButtonRunnable extends baseRunnable {
    private final int width;
    private final int y;
    private final int x;
    private final int tag;
    private final int dialogIndex;
    private final boolean touche;
    private final int height;
    /**
     * The image names come in three sets of three (touche, pop, overlay), and each set is
     * forwarded in its own order.
     */
    private final String toucheChild1;
    private final String toucheChild2;
    private final String toucheChild3;
    private final String popChild1;
    private final String popChild2;
    private final String popChild3;
    private final String overlayChild1;
    private final String overlayChild2;
    private final String overlayChild3;
    /**
     * These ints are forwarded as given and are not multiplied by dialogCenter.scaleX or scaleY,
     * unlike the sizes and offsets in DialogSizeRunnable and DialogOffsetRunnable.
     */
    private final int czxToWP;
    private final int popToCzz;
    private final int popToCzw;
    private final int popToCzh;
    private final int czyToWP;
    private final int cczxToWP;
    private final int cczyToWP;
    private final int popToWpx;
    private final int popToWpy;
    private final int popToWpz;
    private final int popToCzx;
    private final int popToCzy;

    /**
     * The fields are declared in a different order from these parameters. With this many ints and
     * Strings, two swapped arguments at a call site still compile, so callers must match this
     * signature exactly.
     */
    CellItemButtonRunnable(String string, int dialogIndex, int tag, int x, int y, int width, int height, boolean touche, String toucheChild1, String toucheChild2, String toucheChild3, String popChild1, String popChild2, String popChild3, String overlayChild1, String overlayChild2, String overlayChild3, int czxToWP, int czyToWP, int cczxToWP, int cczyToWP, int popToWpx, int popToWpy, int popToWpz, int popToCzx, int popToCzy, int popToCzz, int popToCzw, int popToCzh) {
        super(string);
        this.dialogIndex = dialogIndex;
        this.tag = tag;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.touche = touche;
        this.toucheChild1 = toucheChild1;
        this.toucheChild2 = toucheChild2;
        this.toucheChild3 = toucheChild3;
        this.popChild1 = popChild1;
        this.popChild2 = popChild2;
        this.popChild3 = popChild3;
        this.overlayChild1 = overlayChild1;
        this.overlayChild2 = overlayChild2;
        this.overlayChild3 = overlayChild3;
        this.czxToWP = czxToWP;
        this.czyToWP = czyToWP;
        this.cczxToWP = cczxToWP;
        this.cczyToWP = cczyToWP;
        this.popToWpx = popToWpx;
        this.popToWpy = popToWpy;
        this.popToWpz = popToWpz;
        this.popToCzx = popToCzx;
        this.popToCzy = popToCzy;
        this.popToCzz = popToCzz;
        this.popToCzw = popToCzw;
        this.popToCzh = popToCzh;
    }

    /**
     * dialogs[dialogIndex] must be filled when this runs, or the call throws a
     * NullPointerException.
     */
    @Override
    public void run() {
        // Arguments go out in constructor order, so reordering them here changes which image or
        // crop value lands where.
        dialogCenter.dialogs[this.dialogIndex].getListView().setCellItemButton(this.tag, this.x, this.y, this.width, this.height, this.touche, this.toucheChild1, this.toucheChild2, this.toucheChild3, this.popChild1, this.popChild2, this.popChild3, this.overlayChild1, this.overlayChild2, this.overlayChild3, this.czxToWP, this.czyToWP, this.cczxToWP, this.cczyToWP, this.popToWpx, this.popToWpy, this.popToWpz, this.popToCzx, this.popToCzy, this.popToCzz, this.popToCzw, this.popToCzh);
    }
}
