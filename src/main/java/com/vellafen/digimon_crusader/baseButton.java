/*
 * Image button that can also act as a checkable toggle; when checked, it adds the checked state to
 * its drawable state so a state-list drawable can show it. A touch reaches normal button handling
 * only while the parent layout's touch processing is nonzero, yet every touch is reported as
 * consumed. clearBitmap frees the current image and resets the toggle state.
 */
package com.vellafen.digimon_crusader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Checkable;
import android.widget.ImageButton;

public class baseButton extends ImageButton implements Checkable
{
  public int toucheMode;
  private boolean checkBox;
  private boolean checked;
  static String LOG_TAG = "BUTTON";
  public baseButton(Context context)
  {
    super(context);
    this.init();
  }

  public baseButton(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.init();
  }

  public baseButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.init();
  }

  /**
   * Shared by all three constructors; touch processing starts at 1 and the toggle starts
   * unchecked.
   */
  private void init()
  {
    this.toucheEventProc = 1;
    this.pressedDrawable = null;
    this.normalDrawable = null;
    this.checkBox = false;
    this.checked = false;
  }

  @Override
  public boolean isChecked()
  {
    return this.checked;
  }

  @Override
  public int[] onCreateDrawableState(int n)
  {
    // Requests one extra slot so mergeDrawableStates has room to add the checked state.
    int[] array = super.onCreateDrawableState(n + 1);
    if (this.isChecked()) {
      mergeDrawableStates(array, baseButton.CHECKED_STATE_SET);
    }
    return array;
  }

  @Override
  public boolean onTouchEvent(final MotionEvent motionEvent) {
    // The parent is cast to baseFrameLayout, so the button must sit directly inside one.
    baseFrameLayout baseFrameLayout=(baseFrameLayout) this.getParent();

    if(baseFrameLayout!=null)
    {
      if(baseFrameLayout.getToucheEventProc()!=0)
      {
        super.onTouchEvent(motionEvent);
        mvLogUtil.i("BUTTON", " BUTTON TOUCHE");
      }
    }

    // Returned even when the event is ignored, so every touch counts as consumed by this button.
    return true;
  }

  public void clearBitmap()
  {
    Drawable drawable = this.getDrawable();
    if (drawable != null) {
      ((BitmapDrawable) drawable).getBitmap().recycle();
      mvLogUtil.d(LOG_TAG, "clean Button Bitmap");
      this.setBackgroundDrawable(null);
      this.setImageDrawable(null);
    }
    this.pressedDrawable = null;
    this.normalDrawable = null;
    this.checkBox = false;
    this.checked = false;
  }

  public boolean isCheckBox() {
    return this.checkBox;
  }

  public void setCheckBox(boolean checkBox) {
    this.checkBox = checkBox;
  }

  @Override
  public void toggle()
  {
    this.checked = !this.checked;
    refreshDrawableState();
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
    refreshDrawableState();
  }

  private static final int[] CHECKED_STATE_SET = new int[] { android.R.attr.state_checked };

  public BitmapDrawable pressedDrawable;
  public BitmapDrawable normalDrawable;

  private int toucheEventProc;

  public void setToucheEventProc(int toucheEventProc) {
    this.toucheEventProc = toucheEventProc;
    mvLogUtil.d(LOG_TAG, "setToucheEventProc:" + toucheEventProc);
  }

}
