/*
 * Shifts one dialog layout by a scaled offset from its default position. The result becomes both
 * its default and current position, and the layout is laid out there at once with its current
 * width and height.
 */
package com.vellafen.digimon_crusader;

class SetDialogGoToMoveRunnable extends baseRunnable {
  private final int dialogIndex;
  private final int deltaX;
  private final int deltaY;

  SetDialogGoToMoveRunnable(final String str, final int index, final int dx, final int dy) {
    super(str);
    this.dialogIndex = index;
    this.deltaX = dx;
    this.deltaY = dy;
  }

  @Override
  public void run() {
    if (dialogCenter.dialogs[this.dialogIndex] != null) {
      mvLogUtil.d("D CENTER", "setDialogGoToMove:" + this.dialogIndex);
      // For example, defaultX 100, deltaX 20 and scaleX 1.5 give newX 130. Because defaultX is
      // overwritten, each further run adds its offset to the last result.
      int newX = dialogCenter.dialogs[this.dialogIndex].defaultX + (int)(this.deltaX * dialogCenter.scaleX);
      int newY = dialogCenter.dialogs[this.dialogIndex].defaultY + (int)(this.deltaY * dialogCenter.scaleY);
      baseFrameLayout layout = dialogCenter.dialogs[this.dialogIndex];
      dialogCenter.dialogs[this.dialogIndex].currentX = newX;
      layout.defaultX = newX;
      dialogCenter.dialogs[this.dialogIndex].currentY = newY;
      layout.defaultY = newY;
      dialogCenter.dialogs[this.dialogIndex].layout(newX, newY, newX + dialogCenter.dialogs[this.dialogIndex].getWidth(), newY + dialogCenter.dialogs[this.dialogIndex].getHeight());
    }
  }
}
