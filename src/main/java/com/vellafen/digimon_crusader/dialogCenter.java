/*
 * Static hub for the game's overlay UI: a full-screen translucent root dialog plus up to 20 frame
 * layouts addressed by slot index. setContext must run first; it stores the context, derives
 * scaleX and scaleY from the screen against a 640x960 layout, empties the slots and shows the root
 * dialog. Factory helpers load PNG (or same-named .smp) files from app-private storage, cut, scale
 * and overlay the bitmaps, and build buttons, toggles, text, edit, image and digit views. Most
 * public setters pack their arguments into a runnable and block in AwaitInvoker until
 * jinActivity.mHandler has run it; touch and dialog results come back through static fields that
 * the getters read and reset.
 */
package com.vellafen.digimon_crusader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Debug;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class dialogCenter {
	/**
	 * Read and then reset to 0 by getDialogState, so each stored result is returned once.
	 */
	static int dialogState = 0;
	/**
	 * Read-and-reset by getListDialogToucheState, which leaves -1 behind; before the first read it
	 * holds 0.
	 */
	static int listTouchState = 0;
	/**
	 * Read-and-reset by getCellItemToucheState, which leaves -1 behind.
	 */
	static int cellTouchState = 0;

	private static final int LEVEL_0 = 0;
	private static final int LEVEL_1 = 1;
	private static final int LEVEL_2 = 2;

	public static final String LIST_VIEW_TAG = "TAG_LISTVIEW";
	public static final String NORMAL_VIEW_TAG = "TAG_NOMALVIEW";
    public static final String WEB_VIEW_TAG = "TAG_WEBVIEW";
	/**
	 * clearDialogEX tells text frames from all others by comparing a frame's tag with this value.
	 */
	public static final String TEXT_VIEW_TAG = "TAG_TEXTVIEW";
	public static final String EDIT_TEXT_TAG = "TAG_EDITTEXT";
	public static final String NO_USE_VIEW_TAG = "TAG_NOUSEEVIEW";
	public static final String NEED_TEXT_VIEW_TAG = "TAG_NEED_TEXTVIEW";
	public static final String NEED_NORMAL_VIEW_TAG = "TAG_NEED_NOMALVIEW";

	/**
	 * Size of the slot table; newDialog and newTextDialog return -1 once all 20 slots hold a
	 * frame, and clearDialogEX rejects indexes above 19.
	 */
	public static final int DIALOG_MAX = 20; // ダイアログの最大数。

	private final static String LOG_TAG = "D CENTER";

	/**
	 * Coordinates passed to the factories are in this 640x960 space and are multiplied by scaleX
	 * and scaleY.
	 */
	public static final float BASE_WIDTH = 640.0F;
	public static final float BASE_HEIGHT = 960.0F;
	public static final float FRAME_TIME = 0.033f;

	public static final int MODE_NONE = 0;
	public static final int MODE_MAX = 100;

	public static int displayWidth = 0;
	public static int displayHeight = 0;

	static int setupCount = 0;

	// 640x960 基準からの表示倍率
	static float scaleX = 0.0f;
	/**
	 * Both factors stay 0 until setContext runs, so a view sized with them before then gets width
	 * and height 0.
	 */
	static float scaleY = 0.0F;
	/**
	 * Set by setContext; newDialog halts through ASSERT while it is null, and closeKeyBoard and
	 * showToast use it for system services.
	 */
	static Context rootContext = null;

	/**
	 * Incremented by each newDialog call that found a free slot, including one whose creation wait
	 * timed out.
	 */
	static long dialogCounter = 0;
	static long sequenceId = -1;

	/**
	 * Returned by getDialogState(1) when no dialog result is pending; it starts at MODE_NONE.
	 */
	static int readyState = MODE_NONE;
	public static int allButtonReaction = 1;

	/**
	 * Full-screen root window built by setContext; setToucheState forwards to it and halts through
	 * ASSERT while it is null.
	 */
	public static baseDialog rootDialog = null;
	static long rootDialogHandle = 0;
	public static baseDialog spareDialog = null;
	/**
	 * Slot table: the index is the handle returned by newDialog and passed to the other methods,
	 * and null marks a free slot. Several methods index it without a range check, so callers must
	 * keep to 0..19.
	 */
	static baseFrameLayout[] dialogs = new baseFrameLayout[DIALOG_MAX];
	static baseFrameLayout[] textDialogs = new baseFrameLayout[DIALOG_MAX]; // Textのみのフレーム

	/**
	 * Three toggle states read by getToggleButtonState for indexes 0..2; setContext resets them
	 * all to 0.
	 */
	public static int[] toggleStates = new int[3]; // ToggleButtonの状態

	private static final int PHASE_0 = 0;
	private static final int PHASE_1 = 1;
	private static final int PHASE_2 = 2;
	private static final int PHASE_3 = 3;
	private static final int PHASE_4 = 4;
	private static final int PHASE_INVALID = 999;

	public static float defaultAlpha = 1.0F;
	static int pendingCount = 0;
	public static jinGLView glView = null;

	/**
	 * Builds a baseButton from two cut-and-overlaid PNGs: the first is cut from popChild1 with the
	 * czxToWP..cczyToWP rectangle and centred under overlayChild1, the second from popChild2 with
	 * the popToWpx..popToCzx rectangle under overlayChild2. Position and size are in 640x960 units
	 * and are scaled. A null overlay name concatenates to "null.png", which getBitMap treats as no
	 * image, so the cut is used alone.
	 */
	public static baseButton makeButton(int x, int y,
			int width, int height,
			boolean touche,
			String toucheChild1, String toucheChild2, String toucheChild3,
			String popChild1, String popChild2, String popChild3,
			String overlayChild1, String overlayChild2, String overlayChild3,
			int czxToWP, int czyToWP, int cczxToWP, int cczyToWP, // 通常時画像の切り出し範囲
			int popToWpx, int popToWpy, int popToWpz, int popToCzx, // 押下時画像の切り出し範囲
			int popToCzy, int popToCzz, int popToCzw, int popToCzh,
			int mode, // BUTTON_MAKE_MODE の ordinal
			Context context) {

		Bitmap pushdown = null;
		Bitmap popup = null;
		mvLogUtil.i(LOG_TAG, "makeButton:" + popChild1 + " X:" + x + " Y:"
				+ y);
		baseButton button1 = new baseButton(context);

		pushdown = bitmapOnBitmap(popChild1 + ".png", context, czxToWP,
				czyToWP, cczxToWP, cczyToWP, overlayChild1 + ".png");

		popup = bitmapOnBitmap(popChild2 + ".png", context, popToWpx, popToWpy,
				popToWpz, popToCzx, overlayChild2 + ".png");

		// pressedDrawable holds the popChild1 image and normalDrawable the popChild2 image; the
		// branches below decide which one shows in which state.
		button1.pressedDrawable = new BitmapDrawable(pushdown);
		button1.normalDrawable = new BitmapDrawable(popup);
		// With USE_onCLICK the popChild2 image shows while pressed and the popChild1 image
		// otherwise; USE_onCHECKBOX does the same on checked state; USE_onTOUCHE or any other
		// value keeps the popChild1 image fixed.
		if (mode == dialogCenter$BUTTON_MAKE_MODE.USE_onCLICK.ordinal()) {
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed },
					button1.normalDrawable);
			// 正確にはPRESSEDはfalseだよ。
			states.addState(new int[] { -android.R.attr.state_pressed },
					button1.pressedDrawable);
			button1.setBackgroundDrawable(states);
		} else if (mode == dialogCenter$BUTTON_MAKE_MODE.USE_onCHECKBOX.ordinal()) {
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_checked },
					button1.normalDrawable);
			states.addState(new int[] { -android.R.attr.state_checked },
					button1.pressedDrawable);
			button1.setBackgroundDrawable(states);
		} else {
			button1.setBackgroundDrawable(button1.pressedDrawable);
		}

		// Example: with scaleX 1.125 and scaleY about 1.136, a 100x50 button at (40, 200) becomes
		// 112x56 pixels with left margin 45 and top margin 227, each truncated by the int cast.
		FrameLayout.LayoutParams flparam = new FrameLayout.LayoutParams(
				(int) (width * scaleX), (int) (height * scaleY),
				Gravity.LEFT | Gravity.TOP);

		flparam.topMargin = (int) (y * scaleY);
		flparam.leftMargin = (int) (x * scaleX);

		button1.setLayoutParams(flparam);

		return button1;
	}

	/**
	 * Builds a single-line EditText whose w, h and margins are used as raw pixels, not scaled.
	 * mode picks the input type and a TextFilter, and maxLength caps the length after each edit,
	 * with -1 for no cap.
	 */
	public static EditText makeEditText(Context context, int x, int y, int w,
			int h, // 縦横
			String text, int fonsize, int color, // フォントカラー
			int glavity,
			int topMargin,
			int leftMargin, int inputType, int mode, int maxLength) {

		// glavity is 0-based; adding 1 maps 0, 1 and 2 to left, right and horizontally centred,
		// all top-aligned, and any other value to gravity 0.
		int gravity = getLayoutGravity(glavity + 1, true);
		FrameLayout.LayoutParams param = getTopLeftFrameLayoutParam(w, h,
				topMargin, leftMargin);

		EditText view = new EditText(context);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fonsize);
		view.setTextColor(color);
		view.setGravity(gravity);

		view.setBackgroundResource(R.drawable.frame);
		// Example: h 80 and fonsize 40 give a top padding of (80 - 20) / 4 = 15 pixels, in integer
		// arithmetic.
		view.setPadding(0, (h - (fonsize / 2)) / 4, 0, 0); // 1/4の場所に表示する

		// Modes 0-2 use plain text with the all, letters-only or digits-and-symbols filter; 3 and
		// 4 share the letters-digits-symbols filter; 5 is a number keyboard and 6 a phone
		// keyboard, both limited to digits. Any other mode keeps the default input type and adds
		// no filter, so there is no length cap either.
		switch (mode) {
		case 0: // ALL
			view.setInputType(InputType.TYPE_CLASS_TEXT);
			InputFilter[] snf = new InputFilter[] { new dialogCenter$TextFilter(
					dialogCenter$TextFilter$FILTER_TYPE.TYPE_ALL, maxLength) };
			view.setFilters(snf);
			break;
		case 1:
			view.setInputType(InputType.TYPE_CLASS_TEXT);
			InputFilter[] snf1 = new InputFilter[] { new dialogCenter$TextFilter(
					dialogCenter$TextFilter$FILTER_TYPE.TYPE_MOJI, maxLength) };
			view.setFilters(snf1);
			break;
		case 2:
			view.setInputType(InputType.TYPE_CLASS_TEXT);
			InputFilter[] snf2 = new InputFilter[] { new dialogCenter$TextFilter(
					dialogCenter$TextFilter$FILTER_TYPE.TYPE_SUUZI_KIGOU, maxLength) };
			view.setFilters(snf2);
			break;
		case 3:
		case 4:
			view.setInputType(InputType.TYPE_CLASS_TEXT);
			InputFilter[] snf3 = new InputFilter[] { new dialogCenter$TextFilter(
					dialogCenter$TextFilter$FILTER_TYPE.TYPE_MOJISUUZIKIGOU, maxLength) };
			view.setFilters(snf3);
			break;
		case 5:
			view.setInputType(InputType.TYPE_CLASS_NUMBER);
			InputFilter[] snf4 = new InputFilter[] { new dialogCenter$TextFilter(
					dialogCenter$TextFilter$FILTER_TYPE.TYPE_SUUZI, maxLength) };
			view.setFilters(snf4);
			break;
		case 6:
			view.setInputType(InputType.TYPE_CLASS_PHONE);
			InputFilter[] snf5 = new InputFilter[] { new dialogCenter$TextFilter(
					dialogCenter$TextFilter$FILTER_TYPE.TYPE_SUUZI, maxLength) };
			view.setFilters(snf5);
			break;
		}

		view.setMaxLines(1);
		view.setLines(1);

		view.setTag("EditText");
		view.setLayoutParams(param);
		view.setOnLongClickListener(new ConsumeLongClickListener());
		// Creating a field clears the shared value, so getEditTextText returns "" until new text
		// is stored there.
		editTextValue = "";

		return view;
	}

    /**
     * One shared slot for edit text, not one per dialog; makeEditText resets it and
     * getEditTextText returns it.
     */
    public static String editTextValue;

	/**
	 * Same as makeTextViewEX with isAlpha true; touchEnabled is already false from there, so the
	 * second assignment leaves it unchanged.
	 */
	public static baseTextView makeTextView(Context context, String text, int x, int y, int w, int h, // 縦横
			String font, int fonsize, int color, // フォントカラー
			int glavity,
			int topMargin,
			int leftMargin, int lineCnt) {

		baseTextView view = makeTextViewEX(context, text, x, y, w, h, font,
				fonsize, color, glavity, topMargin, leftMargin, lineCnt, true);
		view.touchEnabled = false;
		return view;
	}

	/**
	 * @param text
	 *            表示テキスト
	 * @param isAlpha
	 *            true で枠画像を背景に設定する
	 */
	public static baseTextView makeTextViewEX(Context context, String text, int x, int y, int w, int h, // 縦横
			String font, int fonsize, int color, // フォントカラー
			int glavity,
			int topMargin,
			int leftMargin, int lineCnt,
			boolean isAlpha) {

		// Sizes and margins are raw pixels, and gravity uses the same 0-based mapping as
		// makeEditText.
		int gravity = getLayoutGravity(glavity + 1, true);
		FrameLayout.LayoutParams param = getTopLeftFrameLayoutParam(w, h,
				topMargin, leftMargin);

		baseTextView view = new baseTextView(context);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fonsize);
		view.setTextColor(color);
		view.setText(text);
		mvLogUtil.i(LOG_TAG,
				"TEXT SIZE:" + fonsize + "(" + (fonsize / 2) + ")" + " W:" + w
						+ " H:" + h);
		view.setLayoutParams(param);
		view.setGravity(gravity);
		view.touchEnabled = false;

		if (isAlpha) {
			view.setBackgroundResource(R.drawable.frame);
		}
		view.setBackgroundColor(Color.argb(0, 0, 0, 0));

		return view;
	}

	/**
	 * Builds a baseToggleButton whose checked state shows the popChild2 image (popToWpx..popToCzx
	 * rectangle, overlayChild2) and unchecked state the popChild1 image (czxToWP..cczyToWP
	 * rectangle, overlayChild1); touche sets the starting checked state.
	 */
	public static baseToggleButton makeToggleButton(int x, int y, int wr, // 縦横
			int hr,
			boolean touche, // 初期のチェック状態
			String toucheChild1, String toucheChild2, String toucheChild3,
			String popChild1, String popChild2, String popChild3,
			String overlayChild1, String overlayChild2, String overlayChild3,
			int czxToWP, int czyToWP, int cczxToWP, int cczyToWP, // 未チェック時画像の切り出し範囲
			int popToWpx, int popToWpy, int popToWpz, int popToCzx, // チェック時画像の切り出し範囲
			int popToCzy, int popToCzz, int popToCzw, int popToCzh,
			Context context) {

		Bitmap pushdown = null;
		Bitmap popup = null;
		mvLogUtil.i(LOG_TAG, "ToggleButton2 X:" + x + " Y:" + y);
		baseToggleButton button1 = new baseToggleButton(context);

		pushdown = bitmapOnBitmap(popChild1 + ".png", context, czxToWP,
				czyToWP, cczxToWP, cczyToWP, overlayChild1 + ".png");

		popup = bitmapOnBitmap(popChild2 + ".png", context, popToWpx, popToWpy,
				popToWpz, popToCzx, overlayChild2 + ".png");

		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_checked },
				new BitmapDrawable(popup));
		states.addState(new int[] { -android.R.attr.state_checked },
				new BitmapDrawable(pushdown));
		button1.setBackgroundDrawable(states);
		// Empty on and off labels keep the toggle from drawing text over its images.
		button1.setTextOff("");
		button1.setTextOn("");

		// Size and margins are in 640x960 units and scaled, as in makeButton.
		FrameLayout.LayoutParams flparam = new FrameLayout.LayoutParams(
				(int) (wr * scaleX), (int) (hr * scaleY), Gravity.LEFT
						| Gravity.TOP);
		flparam.topMargin = (int) (y * scaleY);
		flparam.leftMargin = (int) (x * scaleX);
		button1.setChecked(touche);
		button1.setLayoutParams(flparam);

		return button1;
	}

	/**
	 * Builds an image view from a cut of imgName.png; the view's size comes from w and h scaled to
	 * the screen, so it need not match the cut's size.
	 */
	public static baseImageView makeImageView(String imgName, int x, int y, int w, int h,
			int czX, int czY, int czW, int czH, Context context) {
		Bitmap bitmap = getBitMapForRect(imgName + ".png", context, czX, czY, czW, czH);
		int width = (int) (w * scaleX);
		int height = (int) (h * scaleY);
		baseImageView view = new baseImageView(context);
		view.setImageBitmap(bitmap);
		FrameLayout.LayoutParams flparam = new FrameLayout.LayoutParams(width, height,
				Gravity.LEFT | Gravity.TOP);
		flparam.leftMargin = (int) (x * scaleX);
		flparam.topMargin = (int) (y * scaleY);
		view.setLayoutParams(flparam);
		// Alpha 0 makes this colour fully transparent.
		view.setBackgroundColor(Color.argb(0, 0, 255, 0));
		return view;
	}

	/**
	 * Without w and h, the view takes the cut's czW x czH when both are positive and otherwise the
	 * whole image's size, scaled either way. If czW or czH is not positive the whole file is
	 * loaded uncut.
	 */
	public static baseImageView makeImageView(String imgName, int x, int y,
			int czX, int czY, int czW, int czH, Context context) {
		Bitmap bitmap;
		if (czW > 0 && czH > 0) {
			bitmap = getBitMapForRect(imgName + ".png", context, czX, czY, czW, czH);
		} else {
			bitmap = getBitMap(imgName + ".png", context);
		}
		int width = (int) (bitmap.getWidth() * scaleX);
		int height = (int) (bitmap.getHeight() * scaleY);
		if (czW > 0 && czH > 0) {
			mvLogUtil.i(LOG_TAG, "makeImageView RectBitmap Use");
			width = (int) (czW * scaleX);
			height = (int) (czH * scaleY);
		}
		baseImageView view = new baseImageView(context);
		view.setImageBitmap(bitmap);
		FrameLayout.LayoutParams flparam = new FrameLayout.LayoutParams(width, height,
				Gravity.LEFT | Gravity.TOP);
		flparam.leftMargin = (int) (x * scaleX);
		flparam.topMargin = (int) (y * scaleY);
		view.setLayoutParams(flparam);
		view.setBackgroundColor(Color.argb(0, 0, 255, 0));
		return view;
	}

	/**
	 * Draws value as a row of digit images in one bitmap. Each digit is loaded as prefix + digit +
	 * ".png", where prefix is numTexName without its last character, and scaled to digitWidth x
	 * digitHeight; digits step by half a digit image's width. If any digit image fails to load,
	 * the partial bitmap is recycled and null is returned.
	 */
	public static baseImageView makeNumFontImageView(int leftMargin, int topMargin, int digitWidth,
			int digitHeight, int digitCount, int value, String numTexName, float scale, Context context) {
		String prefix = numTexName.substring(0, numTexName.length() - 1);
		// Digit count from log10: 305 gives (int)(2.48 + 1) = 3. For 0, log10 is negative infinity
		// and the cast gives Integer.MIN_VALUE, so the check below forces one digit.
		int digits = (int) (Math.log10(value) + 1.0);
		if (value <= 0) {
			digits = 1;
		}
		Canvas canvas = null;
		Bitmap bitmap = null;
		// 下の桁から右詰めで描画する
		for (int i = 0; i < digits; i++) {
			Bitmap digit = getBitmapForSize(String.format("%s%d.png", prefix, value % 10), context,
					digitWidth, digitHeight);
			if (digit == null) {
				mvLogUtil.e(LOG_TAG, "no read makeNumFontImageView!! return NULL");
				if (bitmap != null) {
					bitmap.recycle();
				}
				return null;
			}
			if (bitmap == null) {
				// The bitmap fits digitCount digits at half width plus 8 pixels; e.g. 40-pixel
				// digit images and digitCount 4 give a width of 40 * 0.5 * 4 + 8 = 88.
				int width = (int) (digit.getWidth() * 0.5F * digitCount) + 8;
				int height = digit.getHeight();
				// Android 3.1 and older get the 16-bit ARGB_4444 config, later versions ARGB_8888.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR1) {
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				} else {
					bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				}
				canvas = new Canvas(bitmap);
			}
			// Digit i counts from the ones place and lands at (digits - 1 - i) half widths, so for
			// 305 the 5 goes in slot 2, the 0 in slot 1 and the 3 in slot 0.
			canvas.drawBitmap(digit, (int) ((digits - 1 - i) * (digit.getWidth() * 0.5F)), 0.0F, null);
			digit.recycle();
			value /= 10;
		}
		baseImageView view = new baseImageView(context);
		view.setImageBitmap(bitmap);
		// The view size is the full digit size times digitCount and scale, while the margins are
		// raw pixels.
		view.setLayoutParams(getTopLeftFrameLayoutParam((int) (digitWidth * digitCount * scale),
				(int) (digitHeight * scale), topMargin, leftMargin));
		return view;
	}

	/**
	 * 背景画像を切り出し、その中央に別の画像を重ねる。
	 *
	 * @param back
	 *            背景になる画像名
	 * @param viewx
	 *            背景の切り出し開始位置
	 * @param viewy
	 *            背景の切り出し開始位置
	 * @param forexx
	 *            背景の切り出し幅
	 * @param forexy
	 *            背景の切り出し高さ
	 * @param forego
	 *            重ねる画像名
	 */
	public static Bitmap bitmapOnBitmap(String back, Context context, int viewx, int viewy,
			int forexx, int forexy, String forego) {
		// A background that fails to load returns null; an overlay that fails to load, including
		// the "null.png" name, returns the cut background alone.
		Bitmap aBackBitmap = getBitMapForRect(back, context, viewx, viewy, forexx, forexy);
		if (aBackBitmap == null) {
			return null;
		}
		Bitmap aforego = getBitMap(forego, context);
		if (aforego == null) {
			return aBackBitmap;
		}

		return bitmapOnBitmap(aBackBitmap, aforego);
	}

	public static Bitmap bitmapOnBitmap(Bitmap backbm, // 背景
			Bitmap forebm) { // 描画用
		int backw = 0;
		int backh = 0;
		int forew = 0;
		int foreh = 0;
		backw = backbm.getWidth();
		backh = backbm.getHeight();
		forew = forebm.getWidth();
		foreh = forebm.getHeight();
		// Centres the overlay with integer halves: a 100x60 background and a 40x20 overlay give
		// (30, 20).
		return bitmapOnBitmapForPos(backbm, forebm, (backw / 2) - (forew / 2), (backh / 2) - (foreh / 2));
	}

	// (x,y,)にビットマップを挿し込む
	public static Bitmap bitmapOnBitmapForPos(Bitmap backbm, // 背景
			Bitmap forebm, // 描画用forebm
			int x, int y) {

		Bitmap viewimg = null;

		mvLogUtil.i(LOG_TAG, "bitmapOnBitmapForPos:");
		// Both inputs are recycled in this method, so callers must not use backbm or forebm
		// afterwards. The background is copied as mutable because a Canvas can only draw into a
		// mutable bitmap.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR1) {
			viewimg = backbm.copy(Bitmap.Config.ARGB_4444, true);
		} else {
			viewimg = backbm.copy(Bitmap.Config.ARGB_8888, true);
		}
		backbm.recycle();
		Canvas cv = new Canvas(viewimg);
		if (forebm == null || cv == null) {
			mvLogUtil.e(LOG_TAG, "bitmapOnBitmapForPos is any null");
		}
		cv.drawBitmap(forebm, x, y, null);
		forebm.recycle();

		return viewimg;
	}

	/**
	 * Loads an image from the app's private files directory through openFileInput, not from assets
	 * or resources. The names "null.png" and "testlst.png" return null at once. A file with the
	 * same base name and a .smp extension is tried first, and only a FileNotFoundException falls
	 * back to the named file. Read errors and OutOfMemoryError return null.
	 */
	public static Bitmap getBitMap(String fileName, Context context) {
		if (fileName.equals("null.png") || fileName.equals("testlst.png")) {
			return null;
		}
		// 同名の .smp ファイルを優先して読み込む
		String smpName = fileName.substring(0, fileName.length() - 4) + ".smp";
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only on API 10 are images decoded as ARGB_4444; elsewhere the decoder default is kept.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1) {
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		}
		// inPurgeable lets the system drop the decoded pixels under memory pressure and decode
		// them again later; newer Android versions ignore it.
		options.inPurgeable = true;
		mvLogUtil.d(LOG_TAG, "LOAD BMP:" + fileName);
		InputStream stream = null;
		Bitmap bitmap;
		try {
			stream = context.openFileInput(smpName);
			bitmap = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
			stream = null;
		} catch (FileNotFoundException e) {
			try {
				if (stream != null) {
					stream.close();
				}
				// stream is still null here because openFileInput failed, so the fallback opens
				// the named file fresh.
				stream = context.openFileInput(fileName);
				bitmap = BitmapFactory.decodeStream(stream, null, options);
				stream.close();
				stream = null;
			} catch (IOException e1) {
				mvLogUtil.e(LOG_TAG, String.format("no read BMP :%s\n", fileName));
				return null;
			}
		} catch (IOException e) {
			mvLogUtil.e(LOG_TAG, String.format("no read BMP:%s\n", fileName));
			return null;
		} catch (OutOfMemoryError e) {
			mvLogUtil.e(LOG_TAG, String.format("out of memory to BMP :%s\n", fileName));
			return null;
		} finally {
			// Closes a stream left open when a decode or close failed midway.
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
				}
			}
			mvLogUtil.d(LOG_TAG, "getBitmap finally!");
		}
		return bitmap;
	}

	/**
	 * Loads the file and cuts the x, y, width, height rectangle from it. The source is recycled
	 * whenever a new bitmap results, and an OutOfMemoryError leads to one garbage collection and a
	 * single retry; a second failure is thrown to the caller.
	 */
	public static Bitmap getBitMapForRect(String fileName, Context context, int x, int y, int width,
			int height) {
		mvLogUtil.i(LOG_TAG, "getBitMapForRect:" + fileName + " let memory:"
				+ Debug.getNativeHeapAllocatedSize());
		Bitmap source = getBitMap(fileName, context);
		if (source == null) {
			return null;
		}
		// All zeros, or a rectangle at the origin equal to the image size, returns the loaded
		// image itself with no copy.
		if (x == 0 && y == 0 && width == 0 && height == 0) {
			return source;
		}
		if (x == 0 && y == 0 && source.getWidth() == width && source.getHeight() == height) {
			return source;
		}
		// A width or height larger than the image is clamped to the image's size, with an error
		// logged.
		if (source.getWidth() < width) {
			mvLogUtil.e(LOG_TAG, "over bmp original W:" + source.getWidth() + "need :" + width);
			width = source.getWidth();
		}
		if (source.getHeight() < height) {
			mvLogUtil.e(LOG_TAG, "over bmp original H:" + source.getHeight() + "need :" + height);
			height = source.getHeight();
		}
		System.gc();
		Bitmap bitmap;
		try {
			bitmap = Bitmap.createBitmap(source, x, y, width, height);
			if (bitmap != source) {
				source.recycle();
			}
		} catch (OutOfMemoryError e) {
			// Second attempt after a collection; if it also runs out of memory, the error
			// propagates.
			mvLogUtil.w(LOG_TAG, "no create BMP 2nd try:" + fileName);
			System.gc();
			bitmap = Bitmap.createBitmap(source, x, y, width, height);
			if (bitmap != source) {
				source.recycle();
			}
		}
		return bitmap;
	}

	/**
	 * Scales the loaded image to width x height without filtering, unless either target is 0 or
	 * the size already matches. The unscaled bitmap is recycled when the scaled one is a different
	 * object, judged by hashCode.
	 */
	public static Bitmap getBitmapForSize(String fileName, Context context, int width, int height) {
		mvLogUtil.i(LOG_TAG, "getBitmapForSize:" + fileName);
		Bitmap bitmap = getBitMap(fileName, context);
		if (bitmap != null && width != 0 && height != 0
				&& (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
			if (bitmap.hashCode() != scaled.hashCode()) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		return bitmap;
	}

	/**
	 * The input is recycled when the cut differs from it by hashCode, so the caller gives up
	 * bitmap and keeps only the return value.
	 */
	public static Bitmap getCutBitMap(Bitmap bitmap, int x, int y, int width, int height) {
		mvLogUtil.i(LOG_TAG, "getCutBitMap:");
		Bitmap cut = Bitmap.createBitmap(bitmap, x, y, width, height);
		if (bitmap.hashCode() != cut.hashCode()) {
			bitmap.recycle();
		}
		return cut;
	}

	/**
	 * position 1, 2 and 3 select left, right and centre; top pins to the top edge, otherwise the
	 * view is centred vertically. Any other position returns 0, with no gravity bits set.
	 */
	public static int getLayoutGravity(int position, boolean top) {
		int gravity = 0;
		switch (position) {
		case 1:
			gravity = top ? Gravity.LEFT | Gravity.TOP : Gravity.LEFT | Gravity.CENTER_VERTICAL;
			break;
		case 2:
			gravity = top ? Gravity.RIGHT | Gravity.TOP : Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			break;
		case 3:
			gravity = top ? Gravity.CENTER_HORIZONTAL | Gravity.TOP : Gravity.CENTER;
			break;
		default:
			break;
		}
		return gravity;
	}

	public static FrameLayout.LayoutParams getTextViewFrameLayoutParam(int w, int h, int gravity,
			int topMargin, int leftMargin) {
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(w, h, gravity);
		param.topMargin = topMargin;
		param.leftMargin = leftMargin;
		return param;
	}

	/**
	 * Pixel layout params pinned top-left with no scaling; the edit, text and digit views use it,
	 * so their margins are raw pixels.
	 */
	public static FrameLayout.LayoutParams getTopLeftFrameLayoutParam(int w, int h, int topMargin,
			int leftMargin) {
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(w, h, Gravity.LEFT | Gravity.TOP);
		param.topMargin = topMargin;
		param.leftMargin = leftMargin;
		return param;
	}

	/**
	 * Picks the first free slot and has NewDialogRunnable build the frame on the handler thread,
	 * waiting for it. Returns the slot index, or -1 when all 20 slots are taken or the wait times
	 * out. This method only chooses the index and never writes dialogs itself. It halts through
	 * ASSERT if setContext has not set rootContext.
	 */
	public static int newDialog(int isFullScreen, int mode) {

		ASSERT(rootContext != null, String.format("no init rootContext \n"));
		int ret = -1;
		int currentIndex = 0;

		mvLogUtil.i(LOG_TAG, "[START] newDialog:mode:" + isFullScreen);
		for (int i = 0; i < DIALOG_MAX; i++) {
			if (dialogs[i] == null) {
				currentIndex = i;
				ret = currentIndex;
				break;
			}
		}
		if (ret == -1) {
			return -1;
		}

		NewDialogRunnable act = new NewDialogRunnable("newDialog", currentIndex, isFullScreen, mode);

		// メインスレッドで生成し、完了を待つ
		if (!new AwaitInvoker().invokeAndWait(jinActivity.mHandler, act)) {
			mvLogUtil.i(LOG_TAG, "new dialog invoker timeout index = "
					+ currentIndex);
			ret = -1;
		}

		mvLogUtil.i(LOG_TAG, "[END] newDialog: mode:" + isFullScreen
				+ " index:" + currentIndex);

		// Counts every call that got past the full-table check, whether or not the wait timed out.
		dialogCounter++;

		return ret;

	}

	/**
	 * テキスト用の Dialog を生成する。
	 * 
	 * @return 生成した index。空きがなければ -1
	 */
	public int newTextDialog() {
		// Instance method, unlike the rest, because it passes this to DialogCreateTask. It
		// searches the same dialogs table as newDialog and returns -1 when the table is full or
		// the wait times out.
		int currentIndex = -1;

		for (int i = 0; i < DIALOG_MAX; i++) {
			if (dialogs[i] == null) {
				currentIndex = i;
				break;
			}
		}
		if (currentIndex == -1) {
			return -1;
		}

		DialogCreateTask dialoggen = new DialogCreateTask(this, "newDialog",
				currentIndex);

		if (!new AwaitInvoker().invokeAndWait(jinActivity.mHandler, dialoggen)) {
			currentIndex = -1;
		}
		mvLogUtil.i(LOG_TAG, "[END] newDialog: mode: index:" + currentIndex);

		return currentIndex;
	}

    /**
     * Only dialogs that hold an editText are visited.
     */
    static void closeKeyBoard() {
		// Each qualifying frame's window token goes to hideSoftInputFromWindow with
		// HIDE_NOT_ALWAYS, which hides the keyboard unless it was shown with SHOW_FORCED.
		for (int i = 0; i < DIALOG_MAX; i++) {
			if (dialogs[i] == null) {
				continue;
			}
			if (dialogs[i].editText != null) {
				View v = dialogs[i];
				if (rootContext != null) {
					if (v != null) {
						((InputMethodManager) rootContext
								.getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					} else {
						mvLogUtil.e(LOG_TAG,
								"Close KeyBorad. view is NULL ");
					}
				} else {
					mvLogUtil.e(LOG_TAG,
							"Close KeyBorad. rootContext is NULL ");
				}
			}
		}
	}

    /**
     * Blocks until DialogSizeRunnable has run; it takes x and y before index, the reverse of this
     * method's order.
     */
    public static void setDialogWH(int index, int x, int y) {
		DialogSizeRunnable dr = new DialogSizeRunnable("setDialogWH", x, y,
				index);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, dr);
	}

	/**
	 * 指定の座標位置まで移動させる。
	 * 
	 * @param index
	 * @param x（座標）
	 * @param y（座標）
	 * @param time
	 */
	public static void setDialogGoToMove(int index, int x, int y, float time) {

		// -1, the failure value of newDialog, is logged and ignored before anything is posted;
		// other indexes go on unchecked.
		if (index == -1) {
			mvLogUtil.e(LOG_TAG, "index -1:setDialogMove");
			return;
		}

		SetDialogGoToMoveRunnable sm = new SetDialogGoToMoveRunnable("setDialogGoToMove", index, x, y);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, sm);
	}

    /**
	 * 
	 * @param index
	 * @param wx（縦）
	 * @param hy（横）
	 * @param time(sec)
	 */
	public static void setDialogMove(int index, int wx, int hy, float time) {

		if (index == -1) {
			mvLogUtil.e(LOG_TAG, "index -1:setDialogMove");
			return;
		}

		// Unlike setDialogGoToMove, the time in seconds is passed on to the runnable.
		SetMoveAnimRunnable sm = new SetMoveAnimRunnable("setDialogMove", index, wx, hy, time);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, sm);
	}

	public static void setTextDialogAlpha(float alpha) {
		mvLogUtil.i(LOG_TAG, "setTextDialogAlpha:" + alpha);

		SetTextViewVisibilityRunnable tv = new SetTextViewVisibilityRunnable("clearDialogEX", alpha);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, tv);
	}

	public static void setTextShadow(int index, float x, float y, float dist,
			float blur) {
		if (index == -1) {
			mvLogUtil.e(LOG_TAG, "index -1:setTextShadow");
			return;
		}

		// The arguments reach the runnable as y, dist, x, blur; keep this order in step with its
		// constructor when changing either.
		SetTextShadowRunnable s = new SetTextShadowRunnable("setTextShadow",
				index, y, dist, x, blur);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, s);
	}

	public static void setDialogAlphaIn(int index, float start, float end) {
		if (index == -1) {
			mvLogUtil.e(LOG_TAG, "index -1:setDialogAlphaIn");
			return;
		}

		SetDialogAlphaInRunnable d = new SetDialogAlphaInRunnable(
				"setDialogAlphaIn", index, start, end);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, d);
	}

	public static void clearDialog(int index) {
		// Normal clear: frames tagged TEXT_VIEW_TAG are skipped, so text frames need
		// clearTextDialog.
		clearDialogEX(index, dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_NOMAL.ordinal());
	}

	/**
	 * Logs the number of occupied slots; getUsingDialogNum counts the same way and returns the
	 * number instead.
	 */
	public static void countUseDialog() {
		int cnt = 0;
		for (int i = 0; i < DIALOG_MAX; i++) {
			if (dialogs[i] == null) {
				continue;
			}
			cnt++;
		}
		mvLogUtil.d(LOG_TAG, "use framelayout count = " + cnt);
	}

	/**
	 * Removes a slot's frame on the handler thread and waits. dialogType is a CLEAR_DIALOG_TYPE
	 * ordinal: TEXT clears only text-tagged frames, NOMAL only other frames, and MOVIE or any
	 * other value halts through ASSERT. -1, indexes above 19 and empty slots are logged and
	 * ignored.
	 */
	public static void clearDialogEX(int index, int dialogType) {
		if (index == -1 || index > DIALOG_MAX - 1) {
			mvLogUtil.e(LOG_TAG, "clearDialogEX : index : " + index);
			return;
		}

		if (dialogs[index] == null) {
			mvLogUtil.e(LOG_TAG, "clear null dialog[" + index + "]");
			return;

		}

		// Example: clearTextDialog(3) on a frame tagged TAG_LISTVIEW logs a skip and returns
		// without clearing.
		if (dialogType == dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_TEXT.ordinal()) {
			if (!dialogs[index].getTag().equals(TEXT_VIEW_TAG)) {
				mvLogUtil.d(LOG_TAG, "Skip clearDialogEX mode TEXT ["
						+ index + "]");
				return;
			}
		} else if (dialogType == dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_NOMAL.ordinal()) {
			if (dialogs[index].getTag() == TEXT_VIEW_TAG) {
				mvLogUtil.d(LOG_TAG, "Skip clearDialogEX mode TEXT ["
						+ index + "]");
				return;
			}
		} else {
			ASSERT(false, "ERROR clearDialogEX mode");
		}

		// The frame is captured now and handed to the runnable together with its index.
		baseFrameLayout base = dialogs[index];
		DialogClearRunnable dr = new DialogClearRunnable(
				"clearDialogEX", index, base);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, dr);

	}

    /**
	 * テキストのみを解放します。
	 * 
	 * @param index
	 */
	public static void clearTextDialog(int index) {
		clearDialogEX(index, dialogCenter$CLEAR_DIALOG_TYPE.CLEAR_DIALOG_TEXT.ordinal());
	}

	public static void newListDialog(int index) {
		SetListViewRunnable sl = new SetListViewRunnable("newListDialog", index);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, sl);
	}

	/**
	 * The boolean from invokeAndWait is not checked here or in the other setters, so a timed-out
	 * call gives the caller no sign.
	 */
	public static void setListData(int index, int listIndex, int wx, int hy, int ww,
			int wh, int cellHeight) {
		SetListDataRunnable sad = new SetListDataRunnable("setListData", index,
				listIndex, wx, hy, ww, wh, cellHeight);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, sad);
	}

	public static void setCellItemText(int page, int indexId, String text,
			int x, int y, int w, int h, // 縦横
			int a, int r, int g, int b, int fontSize, int gravity,
			String font, int ml_width, int ml_height, int m_x, int m_y,
			int Ygap, int forceAdjust) {

		// The four 0-255 channels are packed into one ARGB int before posting; e.g. a 255, r 255,
		// g 0, b 0 gives opaque red.
		int color = Color.argb(a, r, g, b);
		SetCellItemTextRunnable sct = new SetCellItemTextRunnable(
				"setCellItemText", page, indexId, text, x, y, w, h, color,
				fontSize, gravity, forceAdjust);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, sct);
	}

    public static void setCellIcon(int page, String img, float x, float y,
			int width, int height) {
		// x and y arrive as floats and are truncated to whole pixels, so 12.9 becomes 12.
		SetCellIconRunnable si = new SetCellIconRunnable("setCellIcon", page,
				img, (int) x, (int) y, width, height);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, si);
	}

	public static void setCellItemButton(int page, int indexId, int x, int y,
			int wr,
			int hr,
			boolean touche,
			String toucheChild1, String toucheChild2, String toucheChild3,
			String popChild1, String popChild2, String popChild3,
			String overlayChild1, String overlayChild2, String overlayChild3,
			int czxToWP, int czyToWP, int cczxToWP, int cczyToWP,
			int popToWpx, int popToWpy, int popToWpz, int popToCzx,
			int popToCzy, int popToCzz, int popToCzw, int popToCzh
	) {

		CellItemButtonRunnable btn = new CellItemButtonRunnable(
				"setCellItemButton", page, indexId, x, y, wr, hr, touche,
				toucheChild1, toucheChild2, toucheChild3, popChild1, popChild2,
				popChild3, overlayChild1, overlayChild2, overlayChild3,
				czxToWP, czyToWP, cczxToWP, cczyToWP, popToWpx,
				popToWpy, popToWpz, popToCzx, popToCzy, popToCzz, popToCzw, popToCzh);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, btn);
	}

	public static void setCellBgImage(int page, String img, float x, float y,
			float width, float height, int srcX, int srcY,
			int srcWidth, int srcHeight, float durationScale) {
		SetCellBgImageRunnable bg = new SetCellBgImageRunnable("setCellBgImage",
				page, img, x, y, width, height, srcX, srcY,
				srcWidth, srcHeight, durationScale);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, bg);
	}

	public static void setNumFont(int page, int x, int y, int w,
			int h, int targetDigit, int startDigitNum, String numTexName,
			float radio_y) {

		// The runnable's argument order differs: startDigitNum, targetDigit, numTexName, then
		// position, size, radio_y, and page last.
		SetNumFontRunnable nf = new SetNumFontRunnable("setNumFont",
				startDigitNum, targetDigit, numTexName, x, y, w, h,
				radio_y, page);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, nf);
	}

	public static void setCellNumFont(int index, int tag, int x, int y,

			int w, int h,

			int posNum, int startDigitNum, String numTexName, float radio_y) {

		// Passed on as startDigitNum, posNum, numTexName, index, tag, then position, size and
		// radio_y.
		SetNumFontListRunnable nr = new SetNumFontListRunnable(
				"setCellNumFont", startDigitNum, posNum, numTexName, index, tag,
				x, y, w, h, radio_y);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, nr);
	}

	public static void setCellImage(int page, int layerIndex, String imgName,
			int x, int y, int w, int h, int imgX, int imgY, int imgWidth, int imgHeight,
			float radio_y) {
		SetCellImageRunnable ci = new SetCellImageRunnable("setCellImage",
				page, layerIndex, imgName, x, y, w, h, imgX, imgY, imgWidth, imgHeight,
				radio_y);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, ci);
	}

    /**
     * setAnimImage, startAnimImage and endAnimImage take the same id, and each blocks until its
     * runnable has run.
     */
    public static void setAnimImage(int id, String imgName, int x, int y,
			int w, int h, float radio_y) {
		SetAnimImageRunnable si = new SetAnimImageRunnable(
				"setAnimImage", id, imgName, x, y, w, h, radio_y);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, si);
	}

	public static void startAnimImage(int id) {
		CreateImageViewRunnable ci = new CreateImageViewRunnable(
				"startAnimImage", id);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, ci);
	}

	public static void endAnimImage(int id) {
		AddImageViewRunnable ai = new AddImageViewRunnable("endAnimImage", id);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, ai);
	}

	public static void endCellITem(int page, int indexId) {
		ListScrollRunnable ls = new ListScrollRunnable("endCellITem", page,
				indexId);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, ls);
	}

	public static void bigenCellItem(int page) {
		RefreshListRunnable bi = new RefreshListRunnable("bigenCellItem",
				page);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, bi);
	}

	/**
	 * Forwards to rootDialog, so setContext must have run; otherwise ASSERT logs and the calling
	 * thread never returns.
	 */
	static void setToucheState(int state) {
		if (rootDialog != null) {
			rootDialog.setToucheState(state);
		} else {
			ASSERT(false, "m_RootDialog is NULL");
		}
	}

	/**
	 * Returns the last stored dialog result and resets it to 0, then posts DialogCheckRunnable
	 * without waiting, so anything that check records is seen only by a later call. With mode 1
	 * and nothing pending, readyState is returned instead of 0.
	 */
	public static int getDialogState(int mode) {

		int res = -1;

		DialogCheckRunnable dc = new DialogCheckRunnable("getDialogState");
		res = dialogState;
		dialogState = 0;
		jinActivity.mHandler.post(dc);

		if (res == 0 && mode == 1) {
			res = readyState;
		}

		return res;
	}

	/**
	 * Returns the last cell touch and leaves -1, so repeated polls return -1 until a new touch is
	 * stored.
	 */
	public static int getCellItemToucheState() {
		int res;
		res = cellTouchState;
		cellTouchState = -1;
		return res;
	}

	/**
	 * Neither index is range-checked; an empty slot or a bad button index throws.
	 */
	public static boolean getCheckBoxStatus(int index, int checkBoxIndex) {
		return dialogs[index].buttons[checkBoxIndex].isChecked();
	}

	public static int getDialogMax() {
		return DIALOG_MAX;
	}

	public static String getEditTextText() {
		return editTextValue;
	}

	/**
	 * Returns the last list touch and leaves -1, so repeated polls return -1 until a new touch is
	 * stored.
	 */
	public static int getListDialogToucheState() {
		int res = 0;
		res = listTouchState;
		listTouchState = -1;
		return res;
	}

	/**
	 * Indexes outside 0..2 log an error and return 0 instead of throwing.
	 */
	public static int getToggleButtonState(int index) {
		int state;
		if (index >= 0 && index <= 2) {
			mvLogUtil.i(LOG_TAG, "i_ToggleState[" + index + "]=" + toggleStates[index]);
			state = toggleStates[index];
		} else {
			mvLogUtil.e(LOG_TAG, "i_ToggleState over:" + index);
			state = 0;
		}
		return state;
	}

	public static int getUsingDialogNum() {
		int cnt = 0;
		for (int i = 0; i < DIALOG_MAX; i++) {
			if (dialogs[i] == null) {
				continue;
			}
			cnt++;
		}

		return cnt;
	}

	/**
	 * Counts occupied slots whose frame state is nonzero; an empty table gives 0.
	 */
	public static int getEnableBackKeyDialogCount() {
		int count = 0;
		for (int i = 0; i < DIALOG_MAX; i++) {
			if (dialogs[i] != null) { // 使われているIndexなら
				if ((dialogs[i].state) != 0) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * index must be 0..19; an empty slot gives 0 and an occupied one 1.
	 */
	public static int isUseDialog(int index) {
		int ret = 0;
		if (dialogs[index] == null) {
			ret = 0;
		} else {
			ret = 1;
		}
		return ret;
	}

	public static void setToucheControll(int index, int set) {
	}

	/**
	 * Only drops the references in the slot table; nothing is posted to remove frames from the
	 * screen, and rootDialog and the touch fields keep their values.
	 */
	public static void resetDialogCenter() {
		mvLogUtil.e(LOG_TAG, "RESET DialogCenter");

		for (int i = 0; i < DIALOG_MAX; i++) {
			dialogs[i] = null;

		}
		System.gc();
	}

	public static void setAGSTouche(int index, int set) {
		SetTouchFlagRunnable st = new SetTouchFlagRunnable("setAGSTouche",
				index, set);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, st);

	}

	public static void setBackImage(int index, int x, int y, String imgName) {
		DialogBackImageRunnable sb = new DialogBackImageRunnable("setBackImage", index, imgName, x, y);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, sb);
	}

	public static void setButton(int index, int buttonIndex, int x, int y, int w,
			int h, // 縦横
			boolean touche,
			String toucheChild1, String toucheChild2, String toucheChild3,
			String popChild1, String popChild2,
			String popChild3,
			String overlayChild1, String overlayChild2, String overlayChild3,
			int czxToWP, int czyToWP, int cczxToWP, int cczyToWP,
			int popToWpx, int popToWpy, int popToWpz, int popToCzx,
			int popToCzy,
			int popToCzz,
			int popToCzw,
			int popToCzh,
			int buttonType) {
		// Argument order differs from this method's: buttonType, buttonIndex, touche, index, then
		// the rest.
		SetButtonRunnable sb = new SetButtonRunnable("setButton", buttonType, buttonIndex, touche, index, x, y, w, h,
				toucheChild1, toucheChild2, toucheChild3, popChild1, popChild2, popChild3, overlayChild1,
				overlayChild2, overlayChild3, czxToWP, czyToWP, cczxToWP, cczyToWP, popToWpx, popToWpy, popToWpz, popToCzx, popToCzy, popToCzz, popToCzw, popToCzh);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, sb);
	}

	/**
	 * x and y come before index in the runnable's arguments, as in setDialogWH.
	 */
	public static void setDialogOffsetXY(int index, int x, int y) {
		DialogOffsetRunnable dor = new DialogOffsetRunnable("setDialogOffsetXY", x, y, index);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, dor);
	}

	public static void setImage(int index, String imgName, int x, int y, int w, int h,
			int czX, int czY, int czW, int czH) {
		mvLogUtil.i(LOG_TAG, "setImage:" + imgName + " X:" + x + " Y:" + y);
		SetImageRunnable si = new SetImageRunnable("setImage", index, imgName, x, y, w, h,
				czX, czY, czW, czH);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, si);
	}

	public static void setMovie(int index, int x, int y, int w, int h, int czX, int czY,
			int czW, int czH) {
		jinActivity.mHandler.post(new NoOpRunnable());
	}

	public static void setText(int page, String text,
			int x, int y, int w, int h, // 縦横
			int a, int r, int g, int b, int fontSize, int gravity,
			String font, int type, int editMode, int maxLength, int m_y,
			int Ygap, int touchEnabled) {

		// Passed on unchanged, including the separate a, r, g, b channels, unlike setCellItemText,
		// which packs them first.
		CellTextSetter ct = new CellTextSetter("setText", page, text, x, y, w,
				h, a, r, g, b, fontSize, gravity, font, type, editMode,
				maxLength, m_y, Ygap, touchEnabled);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, ct);
	}

	public static void setTextOnry(int index, String text, int x, int y, int w, int h,
			int a, int r, int g, int b, int fontSize, int position) {
		mvLogUtil.i(LOG_TAG, "TEXT ONRY[" + index + "]:" + text + " X:" + x + " Y:" + y
				+ " POS:" + position + " S:" + fontSize + " H:" + h);
		// The colour also goes on as four separate channels, with position as the layout choice.
		TextViewUpdater st = new TextViewUpdater("setTextOnry", index, text, x, y, w, h,
				a, r, g, b, fontSize, position);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, st);
	}

    public static void setUrl(int index, String url) {
		// WebLoadUrlRunnable takes the url before the index.
		WebLoadUrlRunnable wur = new WebLoadUrlRunnable("setUrl", url, index);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, wur);
	}

	public static void newWebDialog(int index, int x, int y, int w, int h) {
		WebDialogShowRunnable nw = new WebDialogShowRunnable("newWebDialog", index, x, y, w, h);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, nw);
	}

	public static void setWebDialogXYWH(int index, int x, int y, int w, int h) {
		WebDialogLayoutRunnable wr = new WebDialogLayoutRunnable("newWebDialog", index, x, y, w, h);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, wr);
	}

	public static void showDialog(int index) {
		ShowDialogRunnable sd = new ShowDialogRunnable("showDialog", index);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, sd);
	}

	public static void showListDialog(int index) {
		ListShowRunnable sl = new ListShowRunnable("showListDialog", index);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, sl);
	}

	public static void showToast(String text) {
		// Unlike the other calls this runs directly on the caller's thread, not through
		// jinActivity.mHandler, and it uses rootContext, so setContext must have run.
		Toast.makeText(rootContext, text, Toast.LENGTH_SHORT).show();
	}

	public static void showWebDialog(int index) {
		WebDialogEndRunnable sw = new WebDialogEndRunnable("showWebDialog", index);
		new AwaitInvoker().invokeAndWait(jinActivity.mHandler, sw);
	}

	public static void setAllButtonReaction(int on) {
		allButtonReaction = on;
	}

	/**
	 * Must run before anything else: it stores the context, empties the slot table, derives the
	 * screen scale, resets the toggles, and creates and shows rootDialog. context must be an
	 * Activity, since it is cast to one for the display metrics.
	 */
	public static void setContext(Context context, int dispWidth,
			int dispHeight, jinGLView glView) {
		mvLogUtil.d(LOG_TAG, "set ROOT CONTEXT");
		rootContext = context;

		for (int i = 0; i < DIALOG_MAX; i++) {
			dialogs[i] = null;
		}

		setupCount = 0;

		// Screens up to 638 pixels wide use a 320-pixel base and factor 0.5, wider ones 640 and
		// 1.0.
		float baseWidth = 320.0F;
		float dis = 0.5F;
		if (dispWidth > 638) {
			dis = 1.0F;
			baseWidth = 640.0F;
		}
		// 基準サイズより縦が短い端末では、高さに合わせて幅を決める
		displayWidth = (int) (baseWidth / dispWidth * dispHeight < 958.0F * dis
				? dis * BASE_WIDTH * (dispHeight / (BASE_HEIGHT * dis)) : dispWidth);
		displayHeight = dispHeight;

		// fix_y derives the layout height from the width at a 0.66 ratio, not from dispHeight.
		// Example: 720x1280 gives 640 / 720 * 1280 = 1137.8, not below 958, so displayWidth stays
		// 720, scaleX = 1.125, fix_y about 1090.9 and scaleY about 1.136; an 800x1100 screen gives
		// 880, below 958, so displayWidth becomes 640 * 1100 / 960 = 733.
		float fix_y = displayWidth / 0.66F;

		scaleX = displayWidth / BASE_WIDTH;
		scaleY = fix_y / BASE_HEIGHT;
		mvLogUtil
				.d(LOG_TAG, String.format(
						"DISPLAY W:%d H:%d SCALE : W:%f H:%f", displayWidth,
						displayHeight, scaleX, scaleY));

		dialogCenter.glView = glView;

		for (int i = 0; i < toggleStates.length; i++) {
			toggleStates[i] = 0;
		}

		// The random RGB channels carry alpha 0, so the root layout's background stays fully
		// transparent whatever colour is drawn.
		Random r = new java.util.Random();
		rootDialog = new baseDialog(rootContext,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,
				scaleX, scaleY);

		rootDialog.dFrameLayout
				.setBackgroundColor(Color.argb(0, r.nextInt(255),
						r.nextInt(255), r.nextInt(255)));
		rootDialog.setContentView(rootDialog.dFrameLayout); // ルートレイアウト画面

		// The root window takes the computed width, which can be narrower than the screen, and is
		// pinned to the top-left corner at (0, 0).
		rootDialog.getWindow().setLayout(displayWidth, displayHeight);

		rootDialog.getWindow().getAttributes().gravity = Gravity.LEFT
				| Gravity.TOP;
		rootDialog.getWindow().getAttributes().y = 0;
		rootDialog.getWindow().getAttributes().x = 0;

		rootDialog.show();

		rootDialog.dFrameLayout.setTag("RootLayout");

		// These display metrics are only logged; the scale above does not use them.
		DisplayMetrics dispMetrics = new DisplayMetrics();
		Activity activity = (Activity) context;
		// Activity からウィンドウマネージャの参照を取得
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dispMetrics);
		mvLogUtil.d("test", "density=" + dispMetrics.density);
		mvLogUtil.d("test", "densityDpi=" + dispMetrics.densityDpi);
		mvLogUtil.d("test", "scaledDensity=" + dispMetrics.scaledDensity);
		mvLogUtil.d("test", "widthPixels=" + dispMetrics.widthPixels);
		mvLogUtil.d("test", "heightPixels=" + dispMetrics.heightPixels);
		mvLogUtil.d("test", "xDpi=" + dispMetrics.xdpi);
		mvLogUtil.d("test", "yDpi=" + dispMetrics.ydpi);
		mvLogUtil.d("test", "scale=" + context.getResources().getDisplayMetrics().density);

	}

	/**
	 * On a false flag it logs the message and then spins forever, so the calling thread never
	 * returns; it stops setup when rootContext or rootDialog is missing and on an unknown clear
	 * mode.
	 */
	private static void ASSERT(boolean flag, String message) {
		if (!flag) {
			mvLogUtil.e(LOG_TAG, message);
			while (true) {
			}
		}
	}

}
