/*
 * Starts one dialog's image-view frame animation and adds the view to that dialog, sizing it to
 * the bitmap dimensions times dialogCenter's scale factors. The image view must already exist in
 * that slot; CreateImageViewRunnable fills the slot when it is empty.
 */
package com.vellafen.digimon_crusader;

class AddImageViewRunnable extends baseRunnable {
  /**
   * Index into dialogCenter.dialogs; the slot and its image view are dereferenced without a null
   * check.
   */
  private final int dialogIndex;

  AddImageViewRunnable(final String str, final int index) {
    super(str);
    this.dialogIndex = index;
  }

  @Override
  public void run() {
    dialogCenter.dialogs[this.dialogIndex].animImageView.showAnime();
    baseFrameLayout tempLayout = new baseFrameLayout(dialogCenter.rootContext);
    tempLayout.setLayoutParams(dialogCenter.getTopLeftFrameLayoutParam(dialogCenter.dialogs[this.dialogIndex].animImageView.bitmapWidth, dialogCenter.dialogs[this.dialogIndex].animImageView.bitmapHeight, dialogCenter.dialogs[this.dialogIndex].animImageView.x, dialogCenter.dialogs[this.dialogIndex].animImageView.y));
    // Size is scaled per axis; for example, a bitmap 100 pixels wide at scaleX 1.5 is laid out 150
    // pixels wide.
    dialogCenter.dialogs[this.dialogIndex].animImageView.setLayoutParams(dialogCenter.getTopLeftFrameLayoutParam((int)(dialogCenter.dialogs[this.dialogIndex].animImageView.bitmapWidth * dialogCenter.scaleX), (int)(dialogCenter.dialogs[this.dialogIndex].animImageView.bitmapHeight * dialogCenter.scaleY), (int)(dialogCenter.dialogs[this.dialogIndex].animImageView.y * dialogCenter.scaleY), (int)(dialogCenter.dialogs[this.dialogIndex].animImageView.x * dialogCenter.scaleX)));
    dialogCenter.dialogs[this.dialogIndex].addView(dialogCenter.dialogs[this.dialogIndex].animImageView);
  }
}
