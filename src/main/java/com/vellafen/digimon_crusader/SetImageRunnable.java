/*
 * Queued work that calls setImage on one dialog layout and supplies dialogCenter.rootContext as
 * the context argument.
 */
package com.vellafen.digimon_crusader;

/**
 * Forwards a path, a position, the grow flags and the crop rectangle unchanged to setImage on one
 * dialog layout.
 */
class SetImageRunnable extends baseRunnable {
  /**
   * The slot must hold a layout when this runs, because the call has no null check.
   */
  private final int dialogIndex;
  private final String imagePath;
  private final int imageX;
  private final int imageY;
  private final int incW;
  private final int incH;
  /**
   * The four cz values are passed in x, y, w, h order, matching setImage's parameter order.
   */
  private final int czX;
  private final int czY;
  private final int czW;
  private final int czH;

  SetImageRunnable(final String str, final int index, final String path, final int x, final int y, final int incW, final int incH, final int czX, final int czY, final int czW, final int czH) {
    super(str);
    this.dialogIndex = index;
    this.imagePath = path;
    this.imageX = x;
    this.imageY = y;
    this.incW = incW;
    this.incH = incH;
    this.czX = czX;
    this.czY = czY;
    this.czW = czW;
    this.czH = czH;
  }

  @Override
  public void run() {
    dialogCenter.dialogs[this.dialogIndex].setImage(this.imagePath, this.imageX, this.imageY, dialogCenter.rootContext, this.incW, this.incH, this.czX, this.czY, this.czW, this.czH);
  }
}
