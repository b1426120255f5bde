/*
 * Dialog button listener that cancels the clicked dialog whatever button fired, which triggers any
 * cancel listener set on it.
 */
package com.vellafen.digimon_crusader;

import android.content.DialogInterface;

class CancelOnClickListener implements DialogInterface.OnClickListener {
	final jinActivity activity;
	CancelOnClickListener(jinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
