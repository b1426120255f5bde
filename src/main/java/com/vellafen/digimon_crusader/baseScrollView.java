/*
 * A ScrollView subclass whose three constructors pass straight through to ScrollView, so it
 * scrolls as the platform view does; its private size fields keep their default of 0.
 */
package com.vellafen.digimon_crusader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class baseScrollView extends ScrollView {

	private int contentWidth;// コンテンツの幅
	private int contentHeight;// コンテンツの高さ
	private int viewWidth;// リストビューの幅
	private int viewHeight;// リストビューの高さ

	public baseScrollView(Context context) {
		super(context);
	}

	// コンストラクタ
	public baseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// コンストラクタ
	public baseScrollView(Context context, AttributeSet attrs, int defyleAttr) {
		super(context, attrs, defyleAttr);
	}


}
