package com.vellafen.digimon_crusader;

/**
 * Holds the arguments of setCellItemButton until run; dialogs[dialogIndex] must be non-null at
 * that time, and the index must lie inside the array.
 */
class CellItemButtonRunnable extends baseRunnable {
    private final int buttonHeight;
    private final int buttonWidth;
    private final int cellCol;
    private final int cellRow;
    private final int dialogIndex;
    private final boolean enabled;
    private final int fontSize;
    private final String text1;
    private final String text2;
    private final String text3;
    private final String text4;
    private final String text5;
    private final String text6;
    private final String text7;
    private final String text8;
    private final String text9;
    /**
     * val1 through val12 hold color1 through color12 in order, as text1 through text9 hold string1
     * through string9.
     */
    private final int val1;
    private final int val10;
    private final int val11;
    private final int val12;
    private final int val2;
    private final int val3;
    private final int val4;
    private final int val5;
    private final int val6;
    private final int val7;
    private final int val8;
    private final int val9;

    CellItemButtonRunnable(String string, int idx, int row, int col, int w, int h, int textSize, boolean touchEnable, String string1, String string2, String string3, String string4, String string5, String string6, String string7, String string8, String string9, int color1, int color2, int color3, int color4, int color5, int color6, int color7, int color8, int color9, int color10, int color11, int color12) {
        super(string);
        this.dialogIndex = idx;
        this.cellRow = row;
        this.cellCol = col;
        this.buttonWidth = w;
        this.buttonHeight = h;
        this.fontSize = textSize;
        this.enabled = touchEnable;
        this.text1 = string1;
        this.text2 = string2;
        this.text3 = string3;
        this.text4 = string4;
        this.text5 = string5;
        this.text6 = string6;
        this.text7 = string7;
        this.text8 = string8;
        this.text9 = string9;
        this.val1 = color1;
        this.val2 = color2;
        this.val3 = color3;
        this.val4 = color4;
        this.val5 = color5;
        this.val6 = color6;
        this.val7 = color7;
        this.val8 = color8;
        this.val9 = color9;
        this.val10 = color10;
        this.val11 = color11;
        this.val12 = color12;
    }

    @Override
    public void run() {
        // Arguments go out in constructor order, so reordering them here changes which color or
        // text lands where.
        dialogCenter.dialogs[this.dialogIndex].getListView().setCellItemButton(this.cellRow, this.cellCol, this.buttonWidth, this.buttonHeight, this.fontSize, this.enabled, this.text1, this.text2, this.text3, this.text4, this.text5, this.text6, this.text7, this.text8, this.text9, this.val1, this.val2, this.val3, this.val4, this.val5, this.val6, this.val7, this.val8, this.val9, this.val10, this.val11, this.val12);
    }
}
