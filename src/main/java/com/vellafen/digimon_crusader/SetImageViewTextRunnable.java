package com.vellafen.digimon_crusader;

class SetImageViewTextRunnable extends baseRunnable {
  private final int dialogIndex;
  private final String text;
  private final int textX;
  private final int textY;
  private final int boxWidth;
  private final int boxHeight;
  private final float textSize;

  SetImageViewTextRunnable(final String str, final int index, final String text, final int x, final int y, final int w, final int h, final float s) {
    super(str);
    this.dialogIndex = index;
    this.text = text;
    this.textX = x;
    this.textY = y;
    this.boxWidth = w;
    this.boxHeight = h;
    this.textSize = s;
  }

  @Override
  public void run() {
    // Requires the image view from CreateImageViewRunnable, otherwise animImageView is null and
    // this throws. Each call adds one frame.
    dialogCenter.dialogs[this.dialogIndex].animImageView.addFrame(this.text, this.textX, this.textY, this.boxWidth, this.boxHeight, this.textSize);
  }
}
