/*
 * Turns a two-finger press on a sensor image into a two-digit code. setup copies the sensor
 * bitmap's pixels, finds the vertical centre of its non-black content, sizes the image to a fixed
 * physical width on screen and adds an optional overlay; layoutOverlays then positions and rotates
 * that content. onTouchEvent tracks the gesture, tells the listener when two fingers first land
 * and drives the GashaSensorHandler timer calls. updateDetectedCode maps each touch back into
 * bitmap coordinates and reads the red level there. cancel ends the gesture and reports 88.
 */
package com.vellafen.digimon_crusader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public class GashaSensorView extends RelativeLayout {
    /**
     * Physical width the sensor image is drawn at; setup turns it into pixels with the display's
     * xdpi and derives the height from the bitmap's aspect ratio.
     */
    public static final float sensorWidthMm = 37.0f;
    public static final float sensorHeightMm = 33.0f;

    public boolean DEBUG = false;

    /**
     * ARGB pixels of the sensor bitmap in row-major order, indexed x + y * bitmapWidth; null until
     * setup, and onTouchEvent ignores touches while it is null.
     */
    private int[] pixels;
    private int bitmapWidth;
    private int bitmapHeight;
    private float rotation;
    private int centerX;
    private int centerY;
    /**
     * startOffset and topMargin count the blank rows (RGB zero) below and above the content along
     * the centre column; centerY lies midway between them.
     */
    private int startOffset;
    private int topMargin;
    /**
     * On-screen size of the sensor image; mapToBitmap and layoutOverlays both scale by these, so a
     * touch lands on the pixel drawn under it.
     */
    private int sensorWidthPx;
    private int sensorHeightPx;
    private int overlayWidthPx;
    private int overlayHeightPx;

    /**
     * Last decoded value: 10 × left level + right level, or 99 when no valid two-finger reading
     * exists.
     */
    int detectedCode;
    public PointF firstTouch;
    public PointF secondTouch;
    boolean touchActive;
    boolean twoFingerActive;
    /**
     * Held weakly, so the view does not keep the listener alive; once it is collected, events are
     * silently dropped.
     */
    WeakReference<GashaSensorView$EventListener> listenerRef;

    private RelativeLayout container;
    private View backgroundView;
    private ImageView overlayImage;
    private Handler messageHandler;
    private GashaSensorHandler gestureHandler;

    public GashaSensorView(Context context) {
        super(context);
        init(context);
    }

    public GashaSensorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GashaSensorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inverts the on-screen placement: the view centre maps to (centerX, centerY), the offset is
     * rotated back by -rotation, then scaled from screen to bitmap pixels. Example: view 1080
     * wide, touch x 640 gives offset 100; with rotation 0, bitmapWidth 200 and sensorWidthPx 400,
     * x becomes 100 * 200 / 400 + centerX = 150 when centerX is 100.
     */
    private PointF mapToBitmap(PointF touchPoint) {
        float x = touchPoint.x;
        float y = touchPoint.y;

        float hw = getWidth() >> 1;
        float hh = getHeight() >> 1;

        x -= hw;
        y -= hh;
        if (rotation != 0) {
            double ra = -rotation * Math.PI / 180;
            float newX = (float) (x * Math.cos(ra) - y * Math.sin(ra));
            float newY = (float) (x * Math.sin(ra) + y * Math.cos(ra));
            x = newX;
            y = newY;
        }

        x = x * bitmapWidth / sensorWidthPx + centerX;
        y = y * bitmapHeight / sensorHeightPx + centerY;
        return new PointF(x, y);
    }

    /**
     * Needs at least two pointers because it reads index 1. The two points are swapped so that
     * firstTouch is the one further left on screen.
     */
    private void updateDetectedCode(MotionEvent event) {
        firstTouch.x = event.getX(0);
        firstTouch.y = event.getY(0);
        secondTouch.x = event.getX(1);
        secondTouch.y = event.getY(1);

        if (firstTouch.x > secondTouch.x) {
            float touchX = firstTouch.x;
            float touchY = firstTouch.y;
            
            firstTouch.x = secondTouch.x;
            firstTouch.y = secondTouch.y;
            
            secondTouch.x = touchX;
            secondTouch.y = touchY;
        }

        PointF leftPoint = mapToBitmap(firstTouch);
        PointF rightPoint = mapToBitmap(secondTouch);
        int leftLevel = getRedLevel(leftPoint);
        int rightLevel = getRedLevel(rightPoint);

        // A zero level (off the bitmap or too little red) or both points on the same side of
        // centerX give 99. Example: levels 3 on the left and 5 on the right give 35.
        if (leftLevel == 0 || rightLevel == 0) {
            detectedCode = 99;
        } else if (leftPoint.x < centerX && rightPoint.x < centerX ||
                   leftPoint.x >= centerX && rightPoint.x >= centerX) {
            detectedCode = 99;
        } else {
            detectedCode = leftLevel * 10 + rightLevel;
        }
    }

    private int getRedLevel(PointF touchPoint) {
        int bx = (int) (touchPoint.x + .5f);
        int by = (int) (touchPoint.y + .5f);
        int width = bitmapWidth;
        int height = bitmapHeight;
        int level = 0;

        if (bx >= 0 && bx < width &&
            by >= 0 && by < height) {
            int color = pixels[bx + by * bitmapWidth];

            // 赤成分を 0〜7 の段階に変換する
            level = color >> 16 & 0xff;
            level = level * 7 / 255;
        }

        return level;
    }

    /**
     * 88 is reported only when a two-finger gesture had started; both flags are then reset, so the
     * next two-finger press reports 0 again.
     */
    final void cancel() {
        if (twoFingerActive) {
            GashaSensorView$EventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onEvent(88);
            }
        }

        twoFingerActive = false;
        touchActive = false;
    }

    @SuppressLint("HandlerLeak")
    private void init(Context context) {
        firstTouch = new PointF();
        secondTouch = new PointF();
        gestureHandler = new GashaSensorHandler(this, this);
        messageHandler = new SizeCheckHandler(this, this);
    }

    final void layoutOverlays(int newWidth, int newHeight) {
        if (backgroundView != null) {
            // py is centerY converted to screen pixels; a top margin of half the height minus py
            // puts the content's centre row at the view's vertical centre, the same origin
            // mapToBitmap uses.
            final int py = (int) ((float) centerY * sensorHeightPx / bitmapHeight + .5f);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
            params.topMargin = (newHeight >> 1) - py;
            params.leftMargin = (newWidth - sensorWidthPx) / 2;
            backgroundView.setLayoutParams(params);
        }

        if (overlayImage != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) overlayImage.getLayoutParams();
            params.topMargin = (newHeight - overlayHeightPx) / 2;
            params.leftMargin = (newWidth - overlayWidthPx) / 2;
            overlayImage.setLayoutParams(params);
        }

        // A zero-length RotateAnimation with fillAfter turns the whole container about its centre,
        // matching the inverse rotation in mapToBitmap; with rotation 0 nothing is applied.
        if (rotation != 0) {
            RotateAnimation anim = new RotateAnimation(0, rotation,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(0);
            anim.setFillAfter(true);
            container.setAnimation(anim);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final int width = r - l;
        final int height = b - t;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        // Touches are consumed only after setup has run; before that, false lets the event pass to
        // other views.
        if (listenerRef != null && pixels != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                detectedCode = 99;
                touchActive = true;

                // Exactly two pointers start the gesture or resume it; otherwise, while the
                // gesture is running, the count has changed and a pause is marked.
                if (event.getPointerCount() == 2) {
                    if (!twoFingerActive) {
                        twoFingerActive = true;

                        GashaSensorView$EventListener listener = listenerRef.get();
                        if (listener != null) {
                            listener.onEvent(0);
                        }
                        gestureHandler.startTimer();
                    } else {
                        gestureHandler.clearPauseStart();
                    }

                    updateDetectedCode(event);
                } else if (twoFingerActive) {
                    gestureHandler.markPauseStart();
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                final int pcount = event.getPointerCount();

                if (touchActive) {
                    if (pcount == 2) {
                        if (!twoFingerActive) {
                            twoFingerActive = true;

                            GashaSensorView$EventListener listener = listenerRef.get();
                            if (listener != null) {
                                listener.onEvent(0);
                            }
                            gestureHandler.startTimer();
                        } else {
                            gestureHandler.clearPauseStart();
                        }

                        updateDetectedCode(event);
                    } else if (twoFingerActive) {
                        gestureHandler.markPauseStart();
                    }
                }
            } else if (action == MotionEvent.ACTION_CANCEL ||
                       action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // Lifting fingers only marks a pause and never clears twoFingerActive; only cancel
                // does. A later return to two fingers therefore continues the same gesture through
                // clearPauseStart.
                if (twoFingerActive) {
                    gestureHandler.markPauseStart();
                }
            }
            handled = true;
        }

        return handled;
    }

    /**
     * Can be called again: it rebuilds children and measurements but keeps the touch points and
     * handlers made in init. The view's context must be an Activity, because the display is read
     * through its WindowManager.
     */
    public void setup(Bitmap sensorBitmap, Bitmap overlayBitmap, float initialRotation, GashaSensorView$EventListener listener) {
        if (getChildCount() != 0) {
            removeAllViews();
        }

        container = null;
        overlayImage = null;
        backgroundView = null;
        listenerRef = new WeakReference<GashaSensorView$EventListener>(listener);
        rotation = initialRotation;

        bitmapWidth = sensorBitmap.getWidth();
        bitmapHeight = sensorBitmap.getHeight();
        // Drawing into a fresh ARGB_8888 bitmap gives getPixels a known format whatever the source
        // config; the copy is recycled once pixels are read.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(sensorBitmap, 0, 0, null);
        int[] pixels = new int[bitmapWidth * bitmapHeight];
        bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        this.pixels = pixels;
        bitmap.recycle();

        startOffset = 0;
        int x = bitmapWidth >> 1;
        int y = (bitmapHeight - 1) * bitmapWidth + x;
        int color;
        // Walks the centre column upward from the last row, counting rows whose RGB is zero. An
        // all-black column ends with y < 0 and startOffset equal to bitmapHeight.
        while (y >= 0) {
            color = pixels[y] & 0xffffff;
            if (color != 0) {
                break;
            }
            startOffset++;
            y -= bitmapWidth;
        }

        topMargin = 0;
        y = x;
        while (y < bitmapHeight * bitmapWidth) {
            color = pixels[y] & 0xffffff;
            if (color != 0) {
                break;
            }
            topMargin++;
            y += bitmapWidth;
        }

        centerX = bitmapWidth >> 1;
        // Example: height 180, 20 blank rows at the top and 10 at the bottom give centerY = 20 +
        // 150 / 2 = 95.
        centerY = topMargin + ((bitmapHeight - topMargin - startOffset) / 2);

        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // 25.4 mm per inch; at xdpi 254 the width is 37 * 254 / 25.4 = 370 px, and a 200 × 180
        // bitmap gets 370 * 180 / 200 = 333 px height.
        float sensorWidthPx = sensorWidthMm * outMetrics.xdpi / 25.4f;
        float sensorHeightPx = sensorWidthPx * bitmapHeight / bitmapWidth;

        container = new RelativeLayout(getContext());
        addView(container, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        this.sensorWidthPx = (int) (sensorWidthPx + .5f);
        this.sensorHeightPx = (int) (sensorHeightPx + .5f);

        if (DEBUG) {
            backgroundView = new View(getContext());
            backgroundView.setBackgroundColor(Color.TRANSPARENT);
            backgroundView.setBackgroundDrawable(new BitmapDrawable(getResources(), sensorBitmap));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    this.sensorWidthPx, this.sensorHeightPx);
            container.addView(backgroundView, params);
        }

        if (overlayBitmap != null) {
            overlayImage = new ImageView(getContext());
            overlayImage.setImageBitmap(overlayBitmap);

            int olWidth = overlayBitmap.getWidth();
            int olHeight = overlayBitmap.getHeight();
            // The overlay keeps the sensor image's screen scale, so an overlay half as wide as the
            // sensor bitmap takes half of sensorWidthPx.
            overlayWidthPx = (int) (sensorWidthPx * olWidth / bitmapWidth + 0.5f);
            overlayHeightPx = (int) (sensorHeightPx * olHeight / bitmapHeight + 0.5f);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    overlayWidthPx, overlayHeightPx);
            container.addView(overlayImage, params);

            if (DEBUG) {
                // In DEBUG mode the overlay is half transparent so the sensor image behind it
                // stays visible.
                overlayImage.setAlpha(128);
            }
        }

        requestLayout();
        messageHandler.sendEmptyMessage(0);
    }
}
