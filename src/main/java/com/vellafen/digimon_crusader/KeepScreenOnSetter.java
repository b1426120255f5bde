/*
 * Runnable that toggles the window's keep-screen-on flag: a keepOn of 0 adds FLAG_KEEP_SCREEN_ON
 * so the display stays lit, and any other value clears it.
 */
package com.vellafen.digimon_crusader;

import android.view.WindowManager;

/**
 * 画面消灯のON/OFF設定
 */
class KeepScreenOnSetter extends baseRunnable {
	final jinActivity activity;
	private final int keepOn;

	KeepScreenOnSetter(jinActivity activity, String label, int keepOn) {
		super(label);
		this.activity = activity;
		this.keepOn = keepOn;
	}

	@Override
	public void run() {
		if(keepOn == 0){
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}else{
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
