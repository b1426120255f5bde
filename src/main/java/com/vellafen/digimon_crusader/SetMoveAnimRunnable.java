/*
 * Starts a move animation on one dialog layout toward the given coordinates over the given
 * duration; an empty slot is skipped.
 */
package com.vellafen.digimon_crusader;

class SetMoveAnimRunnable extends baseRunnable {
  private final int dialogIndex;
  /**
   * Passed unscaled, whereas SetDialogGoToMoveRunnable multiplies its offsets by the scale
   * factors.
   */
  private final int moveX;
  private final int moveY;
  private final float duration;

  SetMoveAnimRunnable(final String str, final int index, final int toX, final int toY, final float duration) {
    super(str);
    this.dialogIndex = index;
    this.moveX = toX;
    this.moveY = toY;
    this.duration = duration;
  }

  @Override
  public void run() {
    if (dialogCenter.dialogs[this.dialogIndex] != null) {
      dialogCenter.dialogs[this.dialogIndex].setMoveAnim(this.moveX, this.moveY, this.duration);
    }
  }
}
