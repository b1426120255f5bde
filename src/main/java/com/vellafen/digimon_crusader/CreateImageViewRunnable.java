/*
 * Creates one dialog's animation image view and sets up its frame animation with false. A slot
 * that already holds a view is left untouched, so running this twice creates nothing new.
 */
package com.vellafen.digimon_crusader;

class CreateImageViewRunnable extends baseRunnable {
  private final int dialogIndex;

  CreateImageViewRunnable(final String str, final int index) {
    super(str);
    this.dialogIndex = index;
  }

  @Override
  public void run() {
    if (dialogCenter.dialogs[this.dialogIndex].animImageView == null) {
      dialogCenter.dialogs[this.dialogIndex].animImageView = new baseImageView(dialogCenter.rootContext);
      dialogCenter.dialogs[this.dialogIndex].animImageView.createFrameAnime(false);
    }
  }
}
