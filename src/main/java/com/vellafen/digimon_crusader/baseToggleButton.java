/*
 * A ToggleButton whose touch handling is gated by its parent and a global switch. It toggles only
 * when the parent baseFrameLayout's flag and dialogCenter.allButtonReaction are both nonzero, and
 * it consumes every touch either way.
 */
package com.vellafen.digimon_crusader;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ToggleButton;

public class baseToggleButton extends ToggleButton{
	static String LOG_TAG = "TOGGLE BUTTON";

	public int slotIndex;
	public int pairIndex;

	private int touchEventProc;

	//initバリアント属性を設定します
	private void init() {
		//全く設定
		this.touchEventProc = 1;
	}

	public baseToggleButton(Context context) {
		super(context);
		init();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		
		// The cast throws ClassCastException if the button is placed in any other kind of
		// ViewGroup.
		baseFrameLayout m_parent = (baseFrameLayout) this.getParent();
        
        if (m_parent == null) {
        	return true;
        }

		boolean processDone = (m_parent.getToucheEventProc() != 0);
		if (processDone) {
			if (dialogCenter.allButtonReaction != 0) {
				super.onTouchEvent(event);
			}
			mvLogUtil.i("BUTTON", " BUTTON TOUCHE");
		}
		return true;
	}
	
	public void clean(){
		mvLogUtil.d(this.LOG_TAG,"clean Button Bitmap");
	}
	 
	// フレームに単位で分管を設定する
	public void setToucheEventProc(int proc) {
		// onTouchEvent checks the parent's flag, not this field.
		this.touchEventProc = proc;
	}
}
