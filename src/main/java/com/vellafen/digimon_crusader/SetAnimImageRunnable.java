package com.vellafen.digimon_crusader;

class SetAnimImageRunnable extends baseRunnable {
  private final int dialogIndex;
  private final String imageName;
  private final int x;
  private final int y;
  private final int width;
  private final int height;
  private final float coefficient;

  SetAnimImageRunnable(final String str, final int index, final String imageName, final int x, final int y, final int width, final int height, final float coefficient) {
    super(str);
    this.dialogIndex = index;
    this.imageName = imageName;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.coefficient = coefficient;
  }

  @Override
  public void run() {
    // Requires the image view from CreateImageViewRunnable, otherwise animImageView is null and
    // this throws. Each call adds one frame.
    dialogCenter.dialogs[this.dialogIndex].animImageView.addFrame(this.imageName, this.x, this.y, this.width, this.height, this.coefficient);
  }
}
