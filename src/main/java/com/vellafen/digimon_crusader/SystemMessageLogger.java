/*
 * Runnable that writes the given message to the debug log under the jinActivity tag, after a
 * "System Message : " prefix.
 */
package com.vellafen.digimon_crusader;

class SystemMessageLogger implements Runnable {
	final jinActivity activity;
	private final String message;
	SystemMessageLogger(jinActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		mvLogUtil.d("jinActivity", "System Message : " + message);
	}
}
