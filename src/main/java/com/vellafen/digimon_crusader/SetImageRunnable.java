package com.vellafen.digimon_crusader;

/**
 * Forwards a path, a position and six further integers unchanged to setImage on one dialog layout.
 */
class SetImageRunnable extends baseRunnable {
  private final int dialogIndex;
  private final String imagePath;
  private final int imageX;
  private final int imageY;
  private final int imageParam1;
  private final int imageParam2;
  private final int imageParam3;
  private final int imageParam4;
  private final int imageParam5;
  private final int imageParam6;

  SetImageRunnable(final String str, final int index, final String path, final int x, final int y, final int p1, final int p2, final int p3, final int p4, final int p5, final int p6) {
    super(str);
    this.dialogIndex = index;
    this.imagePath = path;
    this.imageX = x;
    this.imageY = y;
    this.imageParam1 = p1;
    this.imageParam2 = p2;
    this.imageParam3 = p3;
    this.imageParam4 = p4;
    this.imageParam5 = p5;
    this.imageParam6 = p6;
  }

  @Override
  public void run() {
    // The slot must already hold a layout. There is no null check, so an empty slot throws here.
    dialogCenter.dialogs[this.dialogIndex].setImage(this.imagePath, this.imageX, this.imageY, dialogCenter.rootContext, this.imageParam1, this.imageParam2, this.imageParam3, this.imageParam4, this.imageParam5, this.imageParam6);
  }
}
