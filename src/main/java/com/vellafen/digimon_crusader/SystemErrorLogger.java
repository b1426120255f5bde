/*
 * Runnable that writes the given message to the error log under the jinActivity tag, after a
 * "System Message : " prefix.
 */
package com.vellafen.digimon_crusader;

class SystemErrorLogger implements Runnable {
	final jinActivity activity;
	private final String message;
	SystemErrorLogger(jinActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		mvLogUtil.e("jinActivity", "System Message : " + message);
	}
}
