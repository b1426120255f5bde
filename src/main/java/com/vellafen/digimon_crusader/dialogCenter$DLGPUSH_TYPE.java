/*
 * Kinds of dialog press: OK and cancel buttons, list, cell, option, X, zoom and checkbox;
 * DLGPUSH_TYPE_NON has ordinal 0.
 */
package com.vellafen.digimon_crusader;

public enum dialogCenter$DLGPUSH_TYPE {
	DLGPUSH_TYPE_NON,
	DLGPUSH_TYPE_BTNOK,
	DLGPUSH_TYPE_BTNCANCEL,
	DLGPUSH_TYPE_LIST, // リストから処理を行う
	DLGPUSH_TYPE_CELLBTN, // リストから処理を行う
	DLGPUSH_TYPE_OPTIONBTN, // ダイアログのオプションボタン用
	DLGPUSH_TYPE_BTNX,
	DLGPUSH_TYPE_ZOOM, // 拡大ボタン
	DLGPUSH_TYPE_CHECKBOX // チェックボックス用
}
