/*
 * Runnable that prepares and shows closeDialog as a horizontal progress bar with the given
 * maximum, appendLabel as title and downloadingText as message. setCancelable(false) stops the
 * back key from closing it, and ProgressUpdater sets its position afterwards.
 */
package com.vellafen.digimon_crusader;

import android.app.ProgressDialog;

/**
 * ダイアログのon/off/progress初期化.
 */
class ProgressDialogWithMaxShower implements Runnable {
    final jinActivity activity;
    private final int maxProgress;

    ProgressDialogWithMaxShower(jinActivity activity, int maxProgress) {
        this.activity = activity;
        this.maxProgress = maxProgress;
    }

    @Override
    public void run() {
        activity.closeDialog.setTitle(activity.appendLabel);
        activity.closeDialog.setMessage(activity.downloadingText);
        activity.closeDialog.setIndeterminate(false);
        activity.closeDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.closeDialog.setCancelable(false);
        activity.closeDialog.setMax(maxProgress);
        activity.closeDialog.show();
    }
}
