/*
 * Dialog that stacks baseFrameLayout layers added through addContentView and recomputes, after
 * each addition, which layers take touches. Touches on the dialog itself go to dialogCenter.glView
 * only while touch is enabled and the touch state is TOUCHE_OK. Key events go to jinActivity and
 * jinNatives. Dismissing releases every tracked layer before closing, and removeLayout detaches
 * one layer and reports how many remain.
 */
package com.vellafen.digimon_crusader;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.util.ArrayList;

public class baseDialog extends Dialog
{
	static final String LOG_TAG = "DIALOG";
	private int width;
	private int height;
	private float scaleX;
	private float scaleY;
	
	private VideoView videoView;

	public baseFrameLayout dFrameLayout = null;
	public static final int MAX_LAYER_COUNT = 6;

  public int dialogFlag = 0;
  private int offsetX=0;
  private int offsetY=0;

	public void setOffsetXY(int x,int y)
	{
		offsetX = x;
		offsetY = y;
	}
	
	
	/**
	 * Layers in the order they were added; updateFocus treats the last one as topmost.
	 */
	private ArrayList<baseFrameLayout> dArrayLayouts;

	public baseDialog(Context context)
	{
		super(context);
		init(context);
	}

	public baseDialog(Context context, int theme, float scaleX, float scaleY)
	{
		super(context, theme);
		init(context);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	private void init(Context context)
	{
		this.setupLayout(context);
		this.dArrayLayouts = new ArrayList<baseFrameLayout>();
		
		toucheState = dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal();
	}

	public boolean touchEnabled = true;

	void setupLayout(Context context)
	{
		this.createFrameLayout(context);

    // Default size is the full display width and half the display height; setWH can replace it.
    this.width= dialogCenter.displayWidth;
    this.height= dialogCenter.displayHeight;

    this.height/=2;
	}

	private void createFrameLayout(Context context)
	{
		dFrameLayout = null;
		dFrameLayout = new baseFrameLayout(context);
	}

  /**
   * Returns the number of tracked layers left, or 1 when given null, in which case nothing
   * changes. Otherwise the layer is detached from this dialog's frame, emptied of children, and
   * removed from any parent it still has.
   */
  public int removeLayout(final baseFrameLayout dFrameLayout)
  {
    int size = 1;
    if (dFrameLayout == null) {
      return size;
    }

    mvLogUtil.i(LOG_TAG, "removeArrayLayout: childeC:" + this.dFrameLayout.getChildCount());

    this.dFrameLayout.removeViewInLayout(dFrameLayout);
    this.dFrameLayout.removeView(dFrameLayout);
    dFrameLayout.removeAllViews();

    final ViewGroup viewGroup = (ViewGroup)dFrameLayout.getParent();
    if (viewGroup != null) {
      viewGroup.getChildCount();
      viewGroup.removeView(dFrameLayout);
    }

    // Dropped from tracking only after being detached; updateFocus is not run again here.
    this.dArrayLayouts.remove(dFrameLayout);
    size = this.dArrayLayouts.size();
    return size;
  }

	/**
	 * The video view is sized width by height, drawn above other surfaces, and started at once.
	 */
	public void showVideo(int baseX,int baseY,int width,int height,int playCount,int e1,int e2,int e3,Context con)
	{
      RelativeLayout.LayoutParams relParams=new RelativeLayout.LayoutParams(width, height);

			dFrameLayout.setBackgroundColor(0xff000000);

			videoView = new VideoView(con);
			videoView.setZOrderOnTop(true);
			dFrameLayout.addView(videoView,relParams);
			videoView.start();
	}


	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params)
	{
		super.addContentView(view, params);

		// The cast requires every view added this way to be a baseFrameLayout.
		dArrayLayouts.add((baseFrameLayout) view);
		this.updateFocus();

	}

	@Override
	public void dismiss()
	{
		mvLogUtil.i(LOG_TAG, "-----------------dismiss---------------");

		if (dArrayLayouts.size() != 0)
		{
			for (int i = 0; i < dArrayLayouts.size(); i++)
			{
				// Each layer is released before the list is cleared, while it is still reachable.
				dArrayLayouts.get(i).release();
			}

			dArrayLayouts.clear();
		}
	
		super.dismiss();
		
	}

	// Only the topmost touchable layout keeps touch events; text, no-use and web layers always do.
	public void updateFocus()
	{
		
		// Walks from top to bottom. For example, layers A, B and then a text layer T give T and B
		// touch processing 1 and A 0.
		int index = dArrayLayouts.size() - 1;
		boolean focus = false;
		while (index >= 0)
		{
			
			baseFrameLayout layout = dArrayLayouts.get(index);
			if (layout.getTag() == dialogCenter.TEXT_VIEW_TAG || layout.getTag() == dialogCenter.NO_USE_VIEW_TAG || layout.getTag() == dialogCenter.WEB_VIEW_TAG)
			{
				layout.setToucheEventProc(1);
			}
			else
			{				
				if (focus == false)
				{
					mvLogUtil.i(LOG_TAG, "top Forcus: " + layout.getTag() +"TIME: " + layout.createdAt);
					layout.setToucheEventProc(1);
					focus = true;

				}
				else
				{
					layout.setToucheEventProc(0);
				}

			}

			index--;

		}

	}
	
@Override
	public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
		super.onKeyDown(n, keyEvent);

		jinActivity.onKeyDownStub(n,keyEvent);

		// Both key handlers return false whatever the super call returned.
		return false;
	}

	@Override
	public boolean onKeyUp(final int n, final KeyEvent keyEvent) {
		super.onKeyUp(n, keyEvent);

	   jinNatives.SetBackKeyState(false);
		return false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent motionEvent) {
		// The super handler always runs first, and the method always returns false.
		super.onTouchEvent(motionEvent);
		if (this.touchEnabled) {
			if(toucheState==dialogCenter$TOUCHE_STATE_TYPE.TOUCHE_OK.ordinal())
			{
				mvLogUtil.i(LOG_TAG, "GLView onTouchEvent");
				dialogCenter.glView.onTouchEvent(motionEvent);
			}
		}
		return false;
	}
	/**
	 * Holds a TOUCHE_STATE_TYPE ordinal and starts as TOUCHE_OK.
	 */
	private int toucheState;

	public int getToucheState()
	{
		return toucheState;
	}
	
	public void setToucheState(int toucheState) {
		this.toucheState = toucheState;
	}

	public void setWH(int width2, int height2) {
		height = height2;
		width = width2;
	}
 
}
