package com.vellafen.digimon_crusader;

class SetTextViewVisibilityRunnable extends baseRunnable {
  private final float visibleAlpha;

  SetTextViewVisibilityRunnable(final String str, final float alpha) {
    super(str);
    this.visibleAlpha = alpha;
  }

  @Override
  public void run() {
    try {
      // Scans only the first 20 slots. Any exception, such as a null tag, is logged and ends the
      // scan.
      for (int i = 0; i < 20; ++i) {
        if (dialogCenter.dialogs[i] != null) {
          if (dialogCenter.dialogs[i].getTag().equals("TAG_TEXTVIEW")) {
            if (this.visibleAlpha == 1.0f) {
            }
            // Only exactly 0.0f passes 4. Every other alpha passes 0.
            if (this.visibleAlpha == 0.0f) {
              dialogCenter.dialogs[i].setVisbleText(4);
            } else {
              dialogCenter.dialogs[i].setVisbleText(0);
            }
          }
        }
      }
    } catch (Exception err) {
      mvLogUtil.e("D CENTER", "setTextDialogAlpha No Index Dialog. All Clean Dialog:" + err);
    }
  }
}
