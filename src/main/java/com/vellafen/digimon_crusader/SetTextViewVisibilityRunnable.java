/*
 * Shows or hides the text of every dialog layout tagged dialogCenter.TEXT_VIEW_TAG, scanning all
 * DIALOG_MAX slots and skipping empty ones.
 */
package com.vellafen.digimon_crusader;

import android.view.View;

class SetTextViewVisibilityRunnable extends baseRunnable {
  /**
   * Checked by exact float equality, so a value such as 0.0001f still shows the text.
   */
  private final float visibleAlpha;

  SetTextViewVisibilityRunnable(final String str, final float alpha) {
    super(str);
    this.visibleAlpha = alpha;
  }

  @Override
  public void run() {
    try {
      // Any exception, such as a null tag, is logged and ends the scan.
      for (int i = 0; i < dialogCenter.DIALOG_MAX; ++i) {
        if (dialogCenter.dialogs[i] != null) {
          // Compared with equals, so any tag equal in value matches, not only the same object.
          if (dialogCenter.dialogs[i].getTag().equals(dialogCenter.TEXT_VIEW_TAG)) {
            if (this.visibleAlpha == 1.0f) {
            }
            // Only exactly 0.0f hides the text.
            if (this.visibleAlpha == 0.0f) {
              dialogCenter.dialogs[i].setVisbleText(View.INVISIBLE);
            } else {
              dialogCenter.dialogs[i].setVisbleText(View.VISIBLE);
            }
          }
        }
      }
    } catch (Exception err) {
      // Slots after the failing one keep their previous text visibility.
      mvLogUtil.e("D CENTER", "setTextDialogAlpha No Index Dialog. All Clean Dialog:" + err);
    }
  }
}
