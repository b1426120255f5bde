package com.vellafen.digimon_crusader;

	/**
	 * makeEditText maps modes 0 to 6 onto these; modes 5 and 6 both use TYPE_SUUZI.
	 */
	public enum dialogCenter$TextFilter$FILTER_TYPE {
		TYPE_ALL, //全て許可
		TYPE_MOJI,
		TYPE_SUUZI_KIGOU, // 数値と記号
		TYPE_MOJISUUZIKIGOU, // 文字 数値 記号
		TYPE_SUUZI
	}
