package com.vellafen.digimon_crusader.util;

/**
 * Stand-in for the store billing service's result (not the real thing): a response code (0 is
 * success) and its message.
 */
public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() { return response; }
	public boolean isSuccess() { return response == 0; }
	public boolean isFailure() { return !isSuccess(); }

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
