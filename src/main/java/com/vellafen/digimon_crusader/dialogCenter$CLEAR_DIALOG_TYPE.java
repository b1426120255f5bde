/*
 * Clear modes for clearDialogEX, which takes them as ordinals; MOVIE halts there through ASSERT.
 */
package com.vellafen.digimon_crusader;

// 何をクリアするか選択ができる様に。
public enum dialogCenter$CLEAR_DIALOG_TYPE {
	CLEAR_DIALOG_TEXT,
	CLEAR_DIALOG_NOMAL,
	CLEAR_DIALOG_MOVIE,
}
