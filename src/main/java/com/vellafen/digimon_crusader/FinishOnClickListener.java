/*
 * Dialog button listener that finishes the whole activity, not just the dialog, whichever button
 * was pressed.
 */
package com.vellafen.digimon_crusader;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final jinActivity activity;

	FinishOnClickListener(jinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
