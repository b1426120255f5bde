/*
 * Logs and then fades one dialog layout from fully transparent to the given alpha over the given
 * duration; an empty slot is skipped.
 */
package com.vellafen.digimon_crusader;

class SetDialogAlphaInRunnable extends baseRunnable {
  private final int dialogIndex;
  private final float alphaEnd;
  /**
   * Passed unchanged to setAlphaAnim, which defines its unit.
   */
  private final float duration;

  SetDialogAlphaInRunnable(final String str, final int index, final float alpha, final float duration) {
    super(str);
    this.dialogIndex = index;
    this.alphaEnd = alpha;
    this.duration = duration;
  }

  @Override
  public void run() {
    if (dialogCenter.dialogs[this.dialogIndex] != null) {
      mvLogUtil.i("D CENTER", "setDialogAlphaIn:" + this.dialogIndex + ":" + this.alphaEnd + ":" + this.duration);
      dialogCenter.dialogs[this.dialogIndex].setAlphaAnim(0.0f, this.alphaEnd, this.duration);
    }
  }
}
