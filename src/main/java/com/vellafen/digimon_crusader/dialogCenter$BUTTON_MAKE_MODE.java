/*
 * Button image modes; makeButton compares their ordinals with its mode argument.
 */
package com.vellafen.digimon_crusader;

public enum dialogCenter$BUTTON_MAKE_MODE {
	USE_onCLICK,
	USE_onTOUCHE,
	USE_onCHECKBOX

}
