/*
 * Logs and stores a touch flag in one dialog layout's setupCount field; an empty slot is skipped.
 */
package com.vellafen.digimon_crusader;

class SetTouchFlagRunnable extends baseRunnable {
  private final int dialogIndex;
  private final int touchFlag;

  SetTouchFlagRunnable(final String str, final int index, final int flag) {
    super(str);
    this.dialogIndex = index;
    this.touchFlag = flag;
  }

  @Override
  public void run() {
    if (dialogCenter.dialogs[this.dialogIndex] != null) {
      mvLogUtil.i("D CENTER", "setAGSTouche: index" + this.dialogIndex + " flag:" + this.touchFlag);
      // A plain assignment; this runnable triggers nothing else.
      dialogCenter.dialogs[this.dialogIndex].setupCount = this.touchFlag;
    }
  }
}
