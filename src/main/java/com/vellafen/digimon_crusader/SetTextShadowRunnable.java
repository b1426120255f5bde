package com.vellafen.digimon_crusader;

/**
 * Applies a text shadow to one dialog layout. An empty slot in dialogCenter.dialogs is
 * skipped without error.
 */
class SetTextShadowRunnable extends baseRunnable {
  private final int dialogIndex;
  private final float shadowRadius;
  private final float shadowDx;
  private final float shadowDy;
  private final float shadowColor;

  SetTextShadowRunnable(final String str, final int index, final float shadowRadius, final float shadowDx, final float shadowDy, final float shadowColor) {
    super(str);
    this.dialogIndex = index;
    this.shadowRadius = shadowRadius;
    this.shadowDx = shadowDx;
    this.shadowDy = shadowDy;
    this.shadowColor = shadowColor;
  }

  @Override
  public void run() {
    if (dialogCenter.dialogs[this.dialogIndex] != null) {
      dialogCenter.dialogs[this.dialogIndex].setTextShadow(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
    }
  }
}
