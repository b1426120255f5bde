/*
 * Runnable that shows the activity's waitDialog as a spinner with the given title and message;
 * setCancelable(false) means the back key cannot close it, and unlike the closeDialog bar no
 * maximum is set.
 */
package com.vellafen.digimon_crusader;

import android.app.ProgressDialog;

/**
 * ダイアログの表示.
 */
class ProgressDialogShower implements Runnable {
	final jinActivity activity;
	private final String title;
	private final String message;

	ProgressDialogShower(jinActivity activity, String title, String msg) {
		this.activity = activity;
		this.title = title;
		this.message = msg;
	}

	@Override
	public void run() {
		activity.waitDialog.setTitle(title);
		activity.waitDialog.setMessage(message);
		activity.waitDialog.setIndeterminate(false);
		activity.waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.waitDialog.setCancelable(false);
		activity.waitDialog.show();
	}
}
