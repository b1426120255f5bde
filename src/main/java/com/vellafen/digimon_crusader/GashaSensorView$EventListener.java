/*
 * Callback through which the sensor view reports integer event codes.
 */
package com.vellafen.digimon_crusader;

public interface GashaSensorView$EventListener {
	public void onEvent(int code);
}
