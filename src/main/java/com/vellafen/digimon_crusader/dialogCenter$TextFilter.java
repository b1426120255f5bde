/*
 * Edit-field input filter that drops a whole insertion when it fails the chosen character pattern
 * or would push the field past maxLength; TYPE_ALL leaves the pattern null, so only the length is
 * checked.
 */
package com.vellafen.digimon_crusader;

import android.text.InputFilter;
import android.text.Spanned;

class dialogCenter$TextFilter implements InputFilter {
	private int maxLength;
	private String pattern = null;
	
	dialogCenter$TextFilter(dialogCenter$TextFilter$FILTER_TYPE type, int length) {
		maxLength = length;
		switch (type) {
		case TYPE_ALL:
			break;
		case TYPE_MOJI:
			pattern = "^[a-zA-Z]+$";
			break;
		case TYPE_SUUZI_KIGOU: // 数値と記号
			pattern = "^[0-9 -/:-@\\[-\\`\\{-\\~]+$";
			break;
		case TYPE_MOJISUUZIKIGOU: // 文字 数値 記号
			pattern = "^[a-zA-Z0-9 -/:-@\\[-\\`\\{-\\~]+$";
			break;
		case TYPE_SUUZI:
			pattern = "^[0-9]+$";
			break;
		default:
			break;
		}
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// The pattern must match the entire inserted text. A deletion arrives as an empty source
		// and fails the + pattern, but returning "" still deletes.
		if (pattern != null && !source.toString().matches(pattern)) {
			return "";
		}
		// maxLength -1 disables this check. The length counted is the text after the edit.
		if (maxLength != -1 && dest.length() - (dend - dstart) + (end - start) > maxLength) {
			return ""; // 指定文字数より上は入力させない
		}
		return source;
	}
}
