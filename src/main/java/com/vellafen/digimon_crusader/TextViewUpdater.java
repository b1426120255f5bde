/*
 * Runnable that writes styled text into one slot of dialogCenter's shared dialog array. It checks
 * the slot's tag, passes every stored value with dialogCenter.rootContext to setTextOnry, retags
 * the slot TEXT_VIEW_TAG and gives it a transparent background.
 */
package com.vellafen.digimon_crusader;

import android.graphics.Color;

/**
 * TextViewのテキスト表示
 */
class TextViewUpdater extends baseRunnable {
	private final String text;
	private final int gravity;
	private final int textViewIndex;
	private final int textLeft;
	private final int textTop;
	private final int textWidth;
	private final int textHeight;
	private final int fontSize;
	private final int alpha;
	private final int red;
	private final int green;
	private final int blue;

	/**
	 * index picks the slot in dialogCenter.dialogs and must be in range; the geometry, colour,
	 * size and gravity go unchanged to setTextOnry.
	 */
	TextViewUpdater(String label, int index, String text, int textLeft, int textTop, int textWidth, int textHeight, int alpha, int red, int green, int blue, int fontSize, int gravity) {
		super(label);
		textViewIndex = index;
		this.text = text;
		this.textLeft = textLeft;
		this.textTop = textTop;
		this.textWidth = textWidth;
		this.textHeight = textHeight;
		this.alpha = alpha;
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.fontSize = fontSize;
		this.gravity = gravity;
	}

	@Override
	public void run() {
		// The tag check uses != on references, so only the very object NEED_TEXT_VIEW_TAG passes;
		// a mismatch is logged but the update still goes ahead.
		if (dialogCenter.dialogs[textViewIndex].getTag() != dialogCenter.NEED_TEXT_VIEW_TAG) {
			mvLogUtil.e("D CENTER", "TEXT ONRY VIEW not ARRAY IS NULL["+textViewIndex+"]:" + dialogCenter.dialogs[textViewIndex].getTag());
		}

		dialogCenter.dialogs[textViewIndex].setTextOnry(text, textLeft, textTop, textWidth, textHeight, alpha, red, green, blue, fontSize, gravity, dialogCenter.rootContext);
		dialogCenter.dialogs[textViewIndex].setTag(dialogCenter.TEXT_VIEW_TAG);

		// argb with alpha 0 hides the red channel entirely, so only the drawn text shows.
		dialogCenter.dialogs[textViewIndex].setBackgroundColor(Color.argb(0, 255, 0, 0));
	}
}
