/*
 * Two touch states; TOUCHE_NOT has ordinal 0 and TOUCHE_OK ordinal 1.
 */
package com.vellafen.digimon_crusader;

public enum dialogCenter$TOUCHE_STATE_TYPE {
	TOUCHE_NOT, // タッチされてない状態.
	TOUCHE_OK; // タッチされたら「何かしらのボタンを押されている事」
}
