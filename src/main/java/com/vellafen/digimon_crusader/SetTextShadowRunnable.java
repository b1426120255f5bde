/*
 * The four shadow values are captured at construction and passed unchanged to setTextShadow when
 * the runnable runs, so it uses the values supplied when it was created.
 */
package com.vellafen.digimon_crusader;

/**
 * Applies a text shadow to one dialog layout. An empty slot in dialogCenter.dialogs is
 * skipped without error.
 */
class SetTextShadowRunnable extends baseRunnable {
  private final int dialogIndex;
  private final float shadowDx;
  private final float shadowDy;
  private final float shadowRadius;
  /**
   * Passed as the fourth setTextShadow argument; that method defines its range.
   */
  private final float shadowAlpha;

  SetTextShadowRunnable(final String str, final int index, final float shadowDx, final float shadowDy, final float shadowRadius, final float shadowAlpha) {
    super(str);
    this.dialogIndex = index;
    this.shadowDx = shadowDx;
    this.shadowDy = shadowDy;
    this.shadowRadius = shadowRadius;
    this.shadowAlpha = shadowAlpha;
  }

  @Override
  public void run() {
    if (dialogCenter.dialogs[this.dialogIndex] != null) {
      dialogCenter.dialogs[this.dialogIndex].setTextShadow(this.shadowDx, this.shadowDy, this.shadowRadius, this.shadowAlpha);
    }
  }
}
