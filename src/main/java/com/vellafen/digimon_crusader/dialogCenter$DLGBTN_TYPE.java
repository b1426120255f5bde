/*
 * Dialog button kinds; DLGBTN_TYPE_MAX comes last, so its ordinal equals the count of the kinds
 * before it.
 */
package com.vellafen.digimon_crusader;

	public enum dialogCenter$DLGBTN_TYPE {
		DLGBTN_TYPE_NON,
		DLGBTN_TYPE_OK,
		DLGBTN_TYPE_OKCANCEL,
		DLGBTN_TYPE_ONOFF,
		DLGBTN_TYPE_BATSU,
		DLGBTN_TYPE_BLANk_1, // 予備・・・・
		DLGBTN_TYPE_BLANK_2, // 予備・・・・
		DLGBTN_TYPE_ZOOM, // ズーム用ボタン
		DLGBTN_TYPE_CHECKBOX, // チェックボックス用
		DLGBTN_TYPE_MAX
	}
