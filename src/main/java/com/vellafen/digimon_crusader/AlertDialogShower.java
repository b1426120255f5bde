/*
 * Runnable that logs and then shows a simple alert with the given message and one neutral OK
 * button; the null listener means pressing OK only dismisses the dialog.
 */
package com.vellafen.digimon_crusader;

import android.app.Activity;
import android.app.AlertDialog;

class AlertDialogShower implements Runnable {
	private final Activity activity;
	private final String message;

	AlertDialogShower(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		AlertDialog.Builder bld = new AlertDialog.Builder(activity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		mvLogUtil.d("jinActivity", "Showing alert dialog: " + message);
		bld.create().show();
	}
}
