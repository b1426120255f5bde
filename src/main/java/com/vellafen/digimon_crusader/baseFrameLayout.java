/*
 * Builds one dialog panel as a FrameLayout and attaches it to a baseDialog. Sizing comes from
 * setBackImage, setWH or setTextOnry, and children come from setText, setImage, setButton and the
 * list or web view helpers. Design coordinates are multiplied by the scale factors given to the
 * constructor. setAlphaAnim, setMoveAnim and fade all add to one shared AnimationSet, which show()
 * starts once it has added the layout to the dialog at the default position. release() copies any
 * typed text out, then removes the children and frees their bitmaps.
 */
package com.vellafen.digimon_crusader;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@TargetApi(11)
public class baseFrameLayout extends FrameLayout {

    /**
     * Plain text views made by setText, kept so show() can apply the shared shadow to each of
     * them.
     */
    public ArrayList<baseTextView> textViews;
    /**
     * Images added by setImage, whose tags are numbered from the list size after each add;
     * release() clears the bitmap of each entry.
     */
    public ArrayList<baseImageView> imageViews;
    public ArrayList<baseButton> buttonList;
    public ArrayList<Bitmap> bitmaps;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * release() casts this view's drawable to AnimationDrawable and recycles every frame bitmap,
     * so only a frame-animation drawable may be set here.
     */
    public baseImageView animImageView;
    public int shadowColor;
    public EditText editText;
    public int buttonCount;
    /**
     * Position in scaled pixels, used by show() as the top margin while animState is 0 and by
     * setMoveAnim as the start of the move.
     */
    public int defaultY;
    /**
     * Equals defaultX after show() in state 0, or the scaled move target after setMoveAnim.
     */
    public int currentX;
    public int currentY;
    public float frame;
    public int setupCount;
    public long timestamp;
    public boolean hasBackImage;
    /**
     * 0 means no move is queued, 1 means setMoveAnim queued a move, and 2 means holdAnimation has
     * already pinned it. show() only sets margins and gravity in state 0.
     */
    public int animState;
    public int showFlag;
    public int pendingIndex;
    /**
     * Shared set created on first use by fade, setAlphaAnim or setMoveAnim, with shareInterpolator
     * true so every child eases with the accelerate-decelerate curve. Animations are only ever
     * added to it here.
     */
    AnimationSet animationSet;
    public String text;
    public String createdAt;
    public int defaultX;
    /**
     * Six slots indexed by the nProc given to setButton; an index outside 0..5 throws
     * ArrayIndexOutOfBoundsException in every accessor.
     */
    public baseButton[] buttons;
    public baseToggleButton[] toggleButtons;
    public int state;
    int offsetX;
    int offsetY;
    int width;
    int height;
    Context context;
    baseFrameLayout self;
    /**
     * Multiplier from design units to pixels. With the single-argument constructor it stays 0.0,
     * so every scaled coordinate and size comes out 0.
     */
    float scaleX;
    float scaleY;
    baseDialog dialog;
    /**
     * One thirtieth of a second in milliseconds; durations are frames times this, truncated, so 30
     * frames gives 999 ms.
     */
    public static final float FRAME_MS = 33.33F;
    /**
     * Size of both button arrays and the bound of every loop over them.
     */
    public static final int MAX_SLOTS = 6;
    private baseWebView webView;
    private baseImageView backImageView;
    private float shadowDx, shadowDy, shadowRadius;
    private baseListView listView;
    private boolean shown;
    /**
     * Starts at 1; onTouchEvent consumes touches only while this is 0.
     */
    private int touchEventProc;
    private View.OnClickListener callbackListener;
    private static final String LOG_TAG = "LAYOUT";

    public baseFrameLayout(Context context) {
        super(context);
        this.context = context;
        this.self = this;
        init();
    }

    /**
     * init() runs before the scale factors and dialog are stored. Without a dialog, show() never
     * attaches the layout.
     */
    public baseFrameLayout(Context context, float fScalX, float fScalY, baseDialog dialog) {
        super(context);
        this.context = context;
        this.self = this;
        init();
        this.scaleX = fScalX;
        this.scaleY = fScalY;
        this.dialog = dialog;

    }

    /**
     * Resets collections, slots and state flags to their empty values. It also stamps the creation
     * time, which the touch log prints to tell instances apart.
     */
    private void init() {

        this.textViews = new ArrayList();
        this.imageViews = new ArrayList();
        this.buttonList = new ArrayList();
        this.bitmaps = new ArrayList();
        this.buttons = new baseButton[MAX_SLOTS];
        this.toggleButtons = new baseToggleButton[MAX_SLOTS];
        for (int i = 0; i < MAX_SLOTS; i++) {
            this.buttons[i] = null;
        }
        for (int i = 0; i < MAX_SLOTS; i++) {
            this.toggleButtons[i] = null;
        }
        this.hasBackImage = false;
        this.animState = 0;
        this.touchEventProc = 1;
        this.showFlag = 0;
        this.buttonCount = 0;
        this.animImageView = null;
        this.shown = false;
        this.pendingIndex = -1;
        this.setupCount = 0;
        // The clock uses the Asia/Tokyo zone; month is zero-based in Time, hence the +1 below.
        Time time = new Time("Asia/Tokyo");
        time.setToNow();
        this.createdAt = time.year + "年" + (1 + time.month) + "月" + time.monthDay + "日　" + time.hour + "時" + time.minute + "分" + time.second + "秒";
    }

    /**
     * Applies the parameters last stored by setTextShadow to each text view; show() calls it
     * before attaching.
     */
    private void applyShadowToTexts() {
        int count = this.textViews.size();
        for (int i = 0; i < count; i++) {
            this.textViews.get(i).setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
        }
    }

    /**
     * Always returns 0. The back-reference lets the list reach this layout, and setToucheEventProc
     * later forwards its mode to the list.
     */
    public int addListView(Context context) {
        this.listView = new baseListView(context);
        addView(this.listView);
        this.listView.parentLayout = this;
        if (this.listView == null) {
            mvLogUtil.e(LOG_TAG, "no create LIST VIEW");
        }
        return 0;
    }

    /**
     * The background comes from the four ARGB arguments. JavaScript is enabled, and link handling
     * goes through ExternalLinkWebViewClient, which is given this layout.
     */
    public void addWebView(Context context, int a, int r, int g, int b) {

        this.webView = new baseWebView(context);
        if (this.webView == null) {
            mvLogUtil.e(LOG_TAG, "no create webView");
        }
        // setLayerType exists only from API 11, so software rendering is requested only on those
        // versions.
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        this.webView.setBackgroundColor(Color.argb(a, r, g, b));
        this.webView.setWebViewClient(new ExternalLinkWebViewClient(this));
        this.webView.requestFocus(View.FOCUS_DOWN);
        this.webView.getSettings().setJavaScriptEnabled(true);
        addView(this.webView);
    }

    public void applyShadow(TextView textView) {
        textView.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
    }

    /**
     * Returns 1 when the regular button slot is filled and 0 when it is empty; toggle buttons are
     * not checked.
     */
    public int setButtonClickable(int index, boolean flag) {
        int result=0;
        if (this.buttons[index] != null) {
            this.buttons[index].setClickable(flag);
            result=1;
        }
        return result;
    }

    /**
     * Returns null, and logs an error, when addListView has not been called.
     */
    public baseListView getListView() {

        baseListView result;
        if (this.listView != null) {
            result = this.listView;
        } else {
            mvLogUtil.e(LOG_TAG, "No Create LIST VIEW");
            result = null;
        }
        return result;
    }

    public int getShowFlag() {
        return this.showFlag;
    }

    public int getToucheEventProc() {
        return this.touchEventProc;
    }

    /**
     * Counts filled slots rather than buttonCount; buttons in slots 0 and 3 give 2, even after
     * repeated setButton calls.
     */
    public int getUseButtonNum() {
        int count = 0;
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (this.buttons[i] != null) {
                count++;
            }
        }
        return count;
    }

    public int getUseToggleButtonNum() {

        int count=0;
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (this.toggleButtons[i] != null) {
                count++;
            }
        }
        return count;
    }

    public baseWebView getWebView() {

        baseWebView result;
        if (this.webView != null) {
            result = this.webView;
        } else {
            mvLogUtil.e(LOG_TAG, "No Create WEB VIEW");
            result = null;
        }
        return result;
    }

    /**
     * Each call adds another AlphaAnimation and restarts the whole shared set, so fades and moves
     * queued earlier play again with it. The duration is fTime frames; for example 15 frames gives
     * 499 ms.
     */
    public void fade(float fTargetAlpha, float fTime) {

        if (this.animationSet == null) {
            this.animationSet = new AnimationSet(true);
            this.animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        // The fade starts from the view as it is and lasts fTime frames.
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, fTargetAlpha);
        alphaAnim.setDuration((long) (FRAME_MS * fTime));
        alphaAnim.setAnimationListener(new MoveAnimationAdapter(this));
        this.animationSet.addAnimation(alphaAnim);
        startAnimation(this.animationSet);
    }

    /**
     * Attaches only when the layout has no parent and a dialog exists, returning 1 then and 0
     * otherwise, so a second call while shown does nothing. The params are width by height.
     */
    public int show() {
        int result=0;
        if ((getParent() == null) && (this.dialog != null)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            if (this.animState == 0) {
                layoutParams.leftMargin = this.defaultX;
                layoutParams.topMargin = this.defaultY;
                layoutParams.rightMargin = this.defaultX + width;
                layoutParams.bottomMargin = this.defaultY + height;
                this.currentX = this.defaultX;
                this.currentY = this.defaultY;
                layoutParams.gravity = (Gravity.LEFT | Gravity.TOP);
            }
            // When a list view exists the text shadow is not applied.
            if (this.listView == null) {
                applyShadowToTexts();
            }
            this.dialog.addContentView(this, layoutParams);
            this.shown = true;
            mvLogUtil.i(LOG_TAG, "[SHOW] SET: X:" + this.currentX + ": Y:" + this.currentY + " FX:" + this.defaultX + " :FY" + this.defaultY + "  W:" + self.getWidth() + ":H:" + self.getHeight() + " TAG:" + getTag());
            // Queued animations start only once the layout is in the dialog; an empty set is
            // skipped.
            if ((this.animationSet != null) && (this.animationSet.getAnimations().size() != 0)) {
                mvLogUtil.i(LOG_TAG, "SHOW AND ANIM START[" + getTag() + "]");
                startAnimation(this.animationSet);
            }
            result=1;
        }
        return result;
    }

    /**
     * The typed text is copied into dialogCenter.editTextValue before the views are removed, so it
     * survives the teardown.
     */
    public void release() {

        if (this.editText != null) {
            dialogCenter.editTextValue = null;
            dialogCenter.editTextValue = this.editText.getText().toString();
            mvLogUtil.i(LOG_TAG, "dismiss :" + dialogCenter.editTextValue);
        }
        removeAllViews();
        // The tag set here makes onTouchEvent stop consuming touches for this layout.
        setTag(dialogCenter.NO_USE_VIEW_TAG);
        if (this.animImageView != null) {
            AnimationDrawable drawable = (AnimationDrawable) this.animImageView.getDrawable();
            if (drawable != null) {
                // The animated image holds the frame animation; each frame is a BitmapDrawable.
                for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
                    Bitmap bmp = ((BitmapDrawable) drawable.getFrame(i)).getBitmap();
                    bmp.recycle();
                }
                mvLogUtil.d(LOG_TAG, "clean Anim Bitmap");
            }
            this.animImageView = null;
        }
        if (this.backImageView != null) {
            this.backImageView.clearBitmap();
            this.backImageView = null;
        }
        // textViews is set to null, while the other lists are cleared and kept.
        if (this.textViews != null) {
            this.textViews = null;
        }
        if (this.imageViews != null) {
            for (int i = 0; i < this.imageViews.size(); i++) {
                baseImageView layoutLayot = this.imageViews.get(i);
                layoutLayot.clearBitmap();
            }
            this.imageViews.clear();
        }
        if (this.buttonList != null) {
            for (int i = 0; i < this.buttonList.size(); i++) {
            }
            this.buttonList.clear();
        }
        if (this.bitmaps != null) {
            for (int i = 0; i < this.bitmaps.size(); i++) {
            }
            this.bitmaps.clear();
        }
        // Each regular button frees its bitmap before its slot is emptied; toggle buttons use
        // clean() instead.
        for (int i = 0; i < MAX_SLOTS; i ++) {
            if (this.buttons[i] != null) {
                this.buttons[i].clearBitmap();
                this.buttons[i]=null;
            }
        }

        for (int i = 0; i < MAX_SLOTS; i ++) {
            if (this.toggleButtons[i] != null) {
                this.toggleButtons[i].clean();
                this.toggleButtons[i]=null;
            }
        }

        if (this.listView != null) {
            this.listView.clean();
            this.listView=null;
        }

        if (this.webView != null) {
            this.webView=null;
        }
        // Requests a collection after the bitmaps above have been recycled.
        System.gc();
    }

    /**
     * Acts only while a move is queued (state 1). It keeps the set's end state with fillAfter,
     * restarts it, and moves to state 2 so further calls do nothing.
     */
    public void holdAnimation() {
        if ((this.animationSet != null) && (this.animState == 1)) {
            this.animationSet.setFillAfter(true);
            startAnimation(this.animationSet);
            this.animState = 2;
        }
    }

    /**
     * Same as holdAnimation without the state check; animationSet must already exist or this
     * throws NullPointerException.
     */
    public void applyFillAfter() {
        this.animationSet.setFillAfter(true);
        startAnimation(this.animationSet);
    }

    /**
     * Returns true, consuming the touch, only when touchEventProc is 0 and the tag is neither
     * TEXT_VIEW_TAG nor NO_USE_VIEW_TAG. Otherwise touches fall through to views beneath. Tags are
     * compared by reference, so only those exact constant objects match.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mvLogUtil.i(LOG_TAG, "TOUCHE VIEW TAG[ " + getTag() + " ] :" + this.createdAt);
        boolean result=false;
        if (this.touchEventProc == 0) {
            result=true;
            if (getTag() == dialogCenter.TEXT_VIEW_TAG) {
                result=false;
            }
            if (getTag() == dialogCenter.NO_USE_VIEW_TAG) {
                result=false;
            }
        }
        return result;
    }

    /**
     * Queues a fade from fStartAlpha to fTargetAlpha without starting it. show(), fade() or
     * holdAnimation later plays it with the rest of the set.
     */
    public void setAlphaAnim(float fStartAlpha, float  fTargetAlpha, float frame) {

        mvLogUtil.i(LOG_TAG, "ALPHA:" + fStartAlpha + " toA:" + fTargetAlpha + " Frame:" + frame + " tag:" + getTag());
        if (this.animationSet == null) {
            this.animationSet = new AnimationSet(true);
            this.animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        AlphaAnimation alphaAnim = new AlphaAnimation(fStartAlpha, fTargetAlpha);
        alphaAnim.setDuration((long) (FRAME_MS * frame));
        this.animationSet.addAnimation(alphaAnim);
    }

    /**
     * A null name sizes the layout to the full display and adds nothing else. Otherwise the size
     * comes from the image times the scale factors; for example a 400x300 image at scale 1.5 gives
     * 600x450. The image view is then added, and the scaled fx, fy become the default position.
     */
    public void setBackImage(String pFileName, Context context,int fx,int fy) {
        Bitmap bitmap;
        if (pFileName == null) {
            this.width = dialogCenter.displayWidth;
            this.height = dialogCenter.displayHeight;
            bitmap = null;
        } else {
            bitmap = dialogCenter.getBitMap(pFileName + ".png", context);

            InputStream in=null;
            if (bitmap == null) {
                BitmapFactory.Options postOption = new BitmapFactory.Options();
                // Only the bounds are decoded from the app's private file, so no pixel memory is
                // allocated.
                postOption.inJustDecodeBounds = true;
                try {
                    in = context.openFileInput(pFileName + ".png");
                    BitmapFactory.decodeStream(in, null, postOption);
                    this.width =(int)(postOption.outWidth * this.scaleX);
                    this.height = (int)(postOption.outHeight * this.scaleY);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    this.width = 0;
                    this.height = 0;
                } finally{
                    // The stream is closed whichever branch ran; errors while closing are ignored.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }
            } else {
                this.width = (int)(bitmap.getWidth() * this.scaleX);
                this.height =(int) (bitmap.getHeight() * this.scaleY);
            }



        this.backImageView = new baseImageView(context);
        // On the file-bounds path bitmap is still null here, so the view gets no image and only
        // the measured size is used.
        this.backImageView.setImageBitmap(bitmap);
        this.backImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.backImageView.setAlpha(255);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
        // A fully transparent background (alpha 0), so only the image itself is visible.
        this.backImageView.setBackgroundColor(Color.argb(0, 0, 255, 0));
        this.backImageView.setTag("BackImage");
        addView(this.backImageView, layoutParam);
        this.hasBackImage = true;
        // Lays the layout out at width by height straight away, before it is attached.
        layout(0, 0, width, height);
        setDefaultPosition((int)(fx * this.scaleX), (int)(fy * this.scaleY));
    }
    }

    /**
     * buttonCount grows on every call, even when a slot is reused. The ON/OFF type fills the
     * toggle slot nProc, and every other type fills the regular slot. A checkbox is made in
     * checkbox mode and the rest in click mode.
     */
    public void setButton(int nProc, int fx, int fy, int w, int h, boolean mChecked, String toucheChild1, String toucheChild2, String toucheChild3, String popChild1, String popChild2, String popChild3, String overlayChild1, String overlayChild2, String overlayChild3, int czxToWP, int czyToWP, int cczxToWP, int cczyToWP, int popToWpx, int popToWpy, int popToWpz, int popToCzx, int popToCzy, int popToCzz, int popToCzw, int popToCzh, int buttonType, Context context2) {

        this.buttonCount++;
        if (buttonType == dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_ONOFF.ordinal()) {
            this.toggleButtons[nProc]=dialogCenter.makeToggleButton(fx,fy,w,h,mChecked,toucheChild1,toucheChild2,toucheChild3,popChild1,popChild2,popChild3,overlayChild1,overlayChild2,overlayChild3,czxToWP,czyToWP,cczxToWP,cczyToWP,popToWpx,popToWpy,popToWpz,popToCzx,popToCzy,popToCzz,popToCzw,popToCzh,context2);
            addView(this.toggleButtons[nProc]);
            this.toggleButtons[nProc].slotIndex=nProc;
            // Slots pair up by parity: slot 2 pairs with 3, and slot 5 with 4.
            this.toggleButtons[nProc].pairIndex=nProc%2==0 ? nProc+1:nProc-1;
        }
        else {
            this.buttons[nProc] = dialogCenter.makeButton(fx,fy,w,h,mChecked,toucheChild1,toucheChild2,toucheChild3,popChild1,popChild2,popChild3,overlayChild1,overlayChild2,overlayChild3,czxToWP,czyToWP,cczxToWP,cczyToWP,popToWpx,popToWpy,popToWpz,popToCzx,popToCzy,popToCzz,popToCzw,popToCzh,buttonType != dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_CHECKBOX.ordinal() ? dialogCenter$BUTTON_MAKE_MODE.USE_onCLICK.ordinal() : dialogCenter$BUTTON_MAKE_MODE.USE_onCHECKBOX.ordinal(),context2);
            addView(this.buttons[nProc]);
            mvLogUtil.d(LOG_TAG, "add Button[" + nProc);
            if (this.buttons[nProc] != null) {
                // The row is the buttonType ordinal and the column is slot parity, so buttonType
                // must be below 9; row 0 gives 0. For example row 2 gives BTNOK in an even slot
                // and BTNCANCEL in an odd one.
                int[][] touchMode = new int[][]{new int[2],
                        {dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal(), dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal()},
                        {dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal(), dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNCANCEL.ordinal()},
                        {dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_OPTIONBTN.ordinal(), dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_OPTIONBTN.ordinal()},
                        {dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNX.ordinal(), dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNX.ordinal()},
                        {dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal(), dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal()},
                        {dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal(), dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_BTNOK.ordinal()},
                        {dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_ZOOM.ordinal(), dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_ZOOM.ordinal()},
                        {dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_CHECKBOX.ordinal(), dialogCenter$DLGPUSH_TYPE.DLGPUSH_TYPE_CHECKBOX.ordinal()}};
                this.buttons[nProc].toucheMode = touchMode[buttonType][nProc % 2];
                if (buttonType == dialogCenter$DLGBTN_TYPE.DLGBTN_TYPE_CHECKBOX.ordinal()) {
                    this.buttons[nProc].setCheckBox(true);
                }
            }
        }
    }

    /**
     * Does nothing for an empty slot.
     */
    public void setButtonOnClickListener(int index, View.OnClickListener callbackListener) {

        if (this.buttons[index] != null) {
            mvLogUtil.d(LOG_TAG, "----- Set Use m_Button No[ " + index);

            this.buttons[index].setOnClickListener(callbackListener);
        }
    }

    public void setCallbackListener(View.OnClickListener callbackListener) {

        this.callbackListener = callbackListener;
    }

    /**
     * Takes pixel values; setBackImage passes already-scaled ones.
     */
    public void setDefaultPosition(int x, int y) {

        this.defaultY = y;
        this.defaultX = x;
        mvLogUtil.i(LOG_TAG, String.format("DefPos:%d::%d",x,y));
    }

    /**
     * A nonzero incW or incH grows the layout by the image's scaled size; for example width 300
     * plus a 100-pixel image at scaleX 1.5 gives 450. The bitmap is recycled after measuring.
     */
    public void setImage(String fileName, int x, int y, Context context, int incW, int incH, int czX, int czY, int czW, int czH) {

        baseImageView cImage = dialogCenter.makeImageView(fileName, x, y, czX, czY, czW, czH, context);
        this.imageViews.add(cImage);
        addView(cImage);
        cImage.setTag("IMAGEVIEW" + this.imageViews.size());
        if ((incW != 0) || (incH != 0)) {
            Bitmap bitmap = dialogCenter.getBitMap(fileName + ".png", context);
            mvLogUtil.i(LOG_TAG, "ADD Layout Width:" + bitmap.getWidth() + " Height:" + bitmap.getHeight());

            if (incW != 0) {
                this.width = (int)(this.width + bitmap.getWidth() * this.scaleX);
            }
            if (incH != 0) {
                this.height = (int)(this.height + bitmap.getHeight() * this.scaleY);
            }
            bitmap.recycle();
        }
    }

    /**
     * A layout tagged TEXT_VIEW_TAG only logs and never moves. Otherwise the move runs from the
     * default position to the scaled target; for example target X 200 at scaleX 1.5 gives 300. It
     * sets state 1 and waits in the set until show() or fade() starts it.
     */
    public void setMoveAnim(int targetX, int targetY, float frame) {

        mvLogUtil.i("LAUOUT", "LYOUT MOVE:" + targetX + " Y:" + targetY + " FRAME:" + frame + "OBJ:" + getTag() + " FX:" + this.defaultX + " FY:" + this.defaultY);
        if (getTag() == dialogCenter.TEXT_VIEW_TAG) {
            mvLogUtil.e(LOG_TAG, "TEXT ONRY MOVE:" + this.text);
        } else {
            if (this.animationSet == null) {
                this.animationSet = new AnimationSet(true);
                this.animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            }
            this.currentX = (int)(targetX * this.scaleX);
            this.currentY = (int)(targetY * this.scaleY);
            this.frame = frame;
            TranslateAnimation translateAnim = new TranslateAnimation((float) this.defaultX, (float) this.currentX,(float) this.defaultY, (float) this.currentY);
            translateAnim.setAnimationListener(new MoveAnimationListener(this));

            translateAnim.setDuration((long) (this.frame * FRAME_MS));
            layout(0, 0, width, height);
            this.animState = 1;
            this.animationSet.addAnimation(translateAnim);
        }
    }

    /**
     * Sets the default and offset positions to the same values; unlike setBackImage, nothing is
     * scaled.
     */
    public void setOffsetXY(int x, int y) {

        this.defaultX = x;
        this.offsetX = x;
        this.defaultY = y;
        this.offsetY = y;
    }

    /**
     * A nonzero type makes an edit text and replaces the editText reference, so release() saves
     * only the last one. Otherwise a text view goes inside a scroll view placed top-left. Its
     * position is moved 16 right and 16 down before scaling, so (10,20) at scale 1 becomes
     * (26,36), and the font is scaled by scaleY.
     */
    public void setText(String pszText, int fx, int fy, int w, int h, int alpha, int r, int g, int b, int fontSize, int gravity, String pszFontName, int type, int editMode, int maxLength, int g1, int b1, int bTouchEnabled, Context context) {

        int fc = Color.argb(alpha, r, g, b);
        if (type != 0) {
            this.editText = dialogCenter.makeEditText(context, (int)(fx * this.scaleX), (int)(fy * this.scaleY), (int)(w * this.scaleX), (int)(h * this.scaleY), null, fontSize, fc, gravity, (int)(fy * this.scaleY), (int)(fx * this.scaleX),0,editMode,maxLength);
            addView(this.editText);
        } else {
            fx=fx + 16;
            fy=(fy - 6 + 22);
            fontSize=(int)(fontSize * this.scaleY);
            baseTextView subText = dialogCenter.makeTextView(context, pszText, (int)(fx  * this.scaleX), (int) (fy * this.scaleY), (int) (w * this.scaleX), (int) (h * this.scaleY), null, fontSize, fc,gravity, 0, 0, 0);
            if (bTouchEnabled != 0) {
                subText.touchEnabled = true;
            }
            this.textViews.add(subText);
            FrameLayout.LayoutParams layoutParam = dialogCenter.getTopLeftFrameLayoutParam((int) (w * this.scaleX), (int) (h * this.scaleY), (int) (fy * this.scaleY), (int) (fx * this.scaleX));
            baseScrollView scrollView = new baseScrollView(context);
            scrollView.setLayoutParams(layoutParam);
            scrollView.addView(subText);
            addView(scrollView);
        }
    }

    /**
     * Builds a title view that also sets the layout's size, default position and text. gravity+1
     * is passed to getLayoutGravity.
     */
    public void setTextOnry(String title, int fx, int fy, int w, int h, int alpha, int r, int g, int b, int titleSize, int gravity, Context context) {

        mvLogUtil.i(LOG_TAG, String.format("SET TEXT ONRY x:%d y:%d w:%d h;%d pos:%d: size:%d",(int)(fx*this.scaleX),(int)(fy*this.scaleY),(int)(w*this.scaleX),(int)(h*this.scaleY),gravity,titleSize)+title);

        int mgn;
        int mgn_h;

        int admit_w=(int)(w*this.scaleX);
        int admit_h=(int)(h*this.scaleY);
        // The size is doubled before use. For example, 12 becomes 24, drawn at 24*scaleY pixels,
        // with side padding of 9 and vertical padding of 9.
        titleSize=titleSize*2;
            int pos = dialogCenter.getLayoutGravity(gravity + 1, true);
            TextView mTitle = new TextView(context);
            mTitle.setGravity(pos);
            mTitle.setWidth(admit_w);
            mTitle.setHeight(admit_h);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) titleSize * this.scaleY);
            if ((titleSize + 3) * 2 + titleSize > admit_h) {
                mgn = (admit_h - titleSize) / 3;
            }
            mgn_h = (int) (titleSize * 0.4f);
            pos = (int) (titleSize * 0.4f);
            // Vertical padding is at least 8: size 8 doubles to 16, gives 6, and is raised to 8,
            // while the side padding stays 6.
            if (pos < 8) {
                pos = 8;
            }
            mTitle.setPadding(mgn_h, pos, mgn_h, pos);
            mTitle.setTextColor(Color.argb(alpha, r, g, b));
            mTitle.setText(title);

            addView(mTitle);
            this.width = admit_w;
            this.height = admit_h;
            this.defaultX =(int)( fx * this.scaleX);
            this.defaultY =(int)( fy * this.scaleY);
            this.text = title;

    }

    /**
     * Only stores the shadow, which show() or applyShadow applies later. The color is black, with
     * startAlpha 0.5 giving alpha 127.
     */
    public void setTextShadow(float dx, float dy, float radius, float startAlpha) {

        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowRadius = radius;
        this.shadowColor = Color.argb((int) (255.0f * startAlpha), 0, 0, 0);
    }

    public void setToggleButtonClickListener(int index, View.OnClickListener callbackListener) {

        if (this.toggleButtons[index] != null) {
            mvLogUtil.d(LOG_TAG, "----- Set Use m_TButton No[ " + index);

            this.toggleButtons[index].setOnClickListener(callbackListener);
        }
    }

    /**
     * The mode is also forwarded to the list view when one exists.
     */
    public void setToucheEventProc(int touchEventProc) {

        this.touchEventProc = touchEventProc;
        if (this.listView != null) {
            this.listView.setToucheEventProc(touchEventProc);
        }
    }

    /**
     * Sets the visibility of the whole layout, not only its text.
     */
    public void setVisbleText(int visible) {

        setVisibility(visible);
    }

    /**
     * Raw pixels with no scaling; this overrides the size from setBackImage or setTextOnry, and
     * show() uses it.
     */
    public void setWH(int width, int height) {

        this.height = height;
        this.width = width;
    }

}
