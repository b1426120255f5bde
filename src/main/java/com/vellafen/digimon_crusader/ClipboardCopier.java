/*
 * Runnable that puts a plain string on the system clipboard through the older
 * android.text.ClipboardManager, replacing what was there; the label only goes to the baseRunnable
 * constructor.
 */
package com.vellafen.digimon_crusader;

import android.text.ClipboardManager;

/**
 * クリップボードへテキストコピー
 */
class ClipboardCopier extends baseRunnable {
	final jinActivity activity;
	private final String clipboardText;

	ClipboardCopier(jinActivity activity, String label, String clipboardText) {
		super(label);
		this.activity = activity;
		this.clipboardText = clipboardText;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() {
		// The clipboard service object also satisfies the older android.text type, which is why
		// the cast works and the deprecation warning is suppressed.
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(jinActivity.CLIPBOARD_SERVICE);
		clipboard.setText(clipboardText);
	}
}
