package com.vellafen.digimon_crusader;

class CreateImageViewRunnable extends baseRunnable {
  private final int dialogIndex;

  CreateImageViewRunnable(final String str, final int index) {
    super(str);
    this.dialogIndex = index;
  }

  @Override
  public void run() {
    // The image view is created only once per layout. Later calls keep the existing view and its
    // frames.
    if (dialogCenter.dialogLayouts[this.dialogIndex].animImageView == null) {
      dialogCenter.dialogLayouts[this.dialogIndex].animImageView = new baseImageView(dialogCenter.context);
      dialogCenter.dialogLayouts[this.dialogIndex].animImageView.createFrameAnime(false);
    }
  }
}
