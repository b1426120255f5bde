/*
 * A TextView that lets TextView handle each touch but returns false, so touches are reported as
 * unhandled and pass on to its parent.
 */
package com.vellafen.digimon_crusader;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 *テキストクラス
 *
 */
public class baseTextView extends TextView {
	//全く設定
	public boolean touchEnabled;

	public baseTextView(Context context) {
		super(context);
		init();
	}

	//initバリアント属性を設定します
	private void init() {

		touchEnabled = true;
	}

	@Override
        public boolean onTouchEvent(MotionEvent event) {
	
		super.onTouchEvent(event);//touch event is no process
      return false;
	}
}
