/*
 * An ImageView that can play a frame animation built from image files, with the image files loaded
 * through dialogCenter. createFrameAnime must be called once before addFrame, which writes into
 * frameAnime without a null check, and showAnime then attaches and starts it. clearBitmap recycles
 * a plain bitmap drawable, and touches are handled by ImageView but reported as unhandled.
 */
package com.vellafen.digimon_crusader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

public class baseImageView extends ImageView {
	static final String LOG_TAG = "IMAGEVIEW";
    AnimationDrawable frameAnime;// アニメーションのクラス
    public int bitmapHeight;
    public int bitmapWidth;
    public int x,y;
    Context context;
	//----------------------------------------------------------------------------
	// コンストラクタ
	public baseImageView(Context context) {
		super(context);
		init();
		this.context = context;
	}

	private void init(){

		frameAnime = null;
	}
	
	/**
	 * A second call only logs and keeps the existing animation, so its one-shot setting cannot be
	 * changed later.
	 */
	public void createFrameAnime(boolean closeAfterNLoop)
	{
		if(frameAnime == null){
			frameAnime= new AnimationDrawable();
			frameAnime.setOneShot(closeAfterNLoop);
		}else{
			mvLogUtil.e(LOG_TAG,"frameAnime is new to late");
		}
	}

	public int addFrame(String filename,int _x,int _y,int _width,int _height,float coefficient /*表示時間係数*/) {
		
		Bitmap bitmap = dialogCenter.getBitmapForSize(filename+".png",this.context,_width,_height);

			BitmapDrawable drawable = new BitmapDrawable(bitmap);

			// Frame duration is 33.33 ms times coefficient, truncated: a coefficient of 3 gives 99
			// ms.
			frameAnime.addFrame(drawable,  (int) (33.33F*coefficient));

		// Overwritten on every frame, so the size and position of the last frame added win; the
		// return value is always 0.
		bitmapWidth = _width;
		bitmapHeight = _height;
		this.x = _x;
		this.y = _y;		
		return 0;
	}
	
	public void showAnime()
	{
		setImageDrawable(frameAnime);
		frameAnime.start();
	}

	public void clearBitmap() {
		if (this.getDrawable() != null) {
			Drawable drawable = this.getDrawable();
			mvLogUtil.d(LOG_TAG,"clean bitmap to imageview");
			// A frame animation is only detached; its frames stay with frameAnime.
			if (drawable instanceof BitmapDrawable) {
				Bitmap b = ((BitmapDrawable) drawable).getBitmap();
				// A recycled bitmap frees its pixel memory and cannot be drawn again.
				if (b != null)
					b.recycle();
			}
			this.setImageBitmap(null);
		}
	}
	//----------------------------------------------------------------------------
	// 端末に触れた時（ただし、ボタン部分を除く）
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// 親のタッチイベントを実行する
		super.onTouchEvent(event);
		// Returning false means a down event is not taken, so the rest of that gesture goes to the
		// parent instead.
		return false;
	}
	// 端末に触れた時（ただし、ボタン部分を除く）
}
