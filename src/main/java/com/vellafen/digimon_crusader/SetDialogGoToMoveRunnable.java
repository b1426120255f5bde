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
    if (dialogCenter.dialogLayouts[this.dialogIndex] != null) {
      mvLogUtil.d("D CENTER", "setDialogGoToMove:" + this.dialogIndex);
      // The offset is scaled, truncated to int, then added to the stored default position. For
      // example, deltaX 10 at scaleX 1.5 moves 15 pixels.
      int newX = dialogCenter.dialogLayouts[this.dialogIndex].defaultX + (int)((float)this.deltaX * dialogCenter.scaleX);
      int newY = dialogCenter.dialogLayouts[this.dialogIndex].defaultY + (int)((float)this.deltaY * dialogCenter.scaleY);
      baseFrameLayout layout = dialogCenter.dialogLayouts[this.dialogIndex];
      // Current and default coordinates both take the new value, so repeated calls add up from the
      // moved position.
      dialogCenter.dialogLayouts[this.dialogIndex].currentX = newX;
      layout.defaultX = newX;
      layout = dialogCenter.dialogLayouts[this.dialogIndex];
      dialogCenter.dialogLayouts[this.dialogIndex].currentY = newY;
      layout.defaultY = newY;
      dialogCenter.dialogLayouts[this.dialogIndex].layout(newX, newY, newX + dialogCenter.dialogLayouts[this.dialogIndex].getWidth(), newY + dialogCenter.dialogLayouts[this.dialogIndex].getHeight());
    }
  }
}
