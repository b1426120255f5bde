/*
 * Runnable that turns the activity's closeDialog into a horizontal progress bar titled with
 * appendLabel and showing downloadingText, sets its maximum to the given value and shows it;
 * setCancelable(false) keeps the back key from closing it, and ProgressUpdater moves the bar
 * within that range.
 */
package com.vellafen.digimon_crusader;

import android.app.ProgressDialog;

/**
 * ダイアログのprogressMax設定.
 */
class ProgressDialogMaxSetter implements Runnable {
    final jinActivity activity;
    private final int maxProgress;

    ProgressDialogMaxSetter(jinActivity activity, int maxProgress) {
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
