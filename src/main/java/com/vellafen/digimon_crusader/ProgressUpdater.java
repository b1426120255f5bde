/*
 * Runnable that moves closeDialog's bar to the given progress, read against the maximum set when
 * the bar was shown.
 */
package com.vellafen.digimon_crusader;

/**
 * ダイアログのprogress更新
 */
class ProgressUpdater implements Runnable {
	final jinActivity activity;
	private final int progress;

	ProgressUpdater(jinActivity activity, int progress) {
		this.activity = activity;
		this.progress = progress;
	}

	@Override
	public void run() {
		activity.closeDialog.setProgress(progress);
	}
}
