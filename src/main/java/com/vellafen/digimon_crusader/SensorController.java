/*
 * Holds static state for a touch sensor overlay and drives it. setup runs while instance is null:
 * it loads two bitmaps from the app's files and derives scale factors from a 640x960 design size
 * to the screen. SetSensor scales a design rectangle and passes a setup task to AwaitInvoker on
 * jinActivity.mHandler; ClearSensor hands over a teardown task the same way, or defers it while a
 * request is started. onTouchEventMediation shifts touches into the sensor view's coordinates, and
 * onEvent passes each result on, maps it to a RequestState and runs any deferred clear.
 */
package com.vellafen.digimon_crusader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

public class SensorController implements GashaSensorView$EventListener {
    static Context appContext = null;
    static SensorController instance = null;
    static GashaSensorView sensorView = null;
    static RelativeLayout overlayLayout = null;
    private static final boolean debugMode = false;
    static Bitmap coinBitmap = null;
    static Bitmap judgeBitmap = null;
    /**
     * Coordinates passed to SetSensor are in this layout size; setup divides the screen size by
     * these values.
     */
    private static final int designWidth = 640;
    private static final int designHeight = 960;
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    /**
     * These stay 1.0 until setup runs, so a SetSensor call before setup uses unscaled coordinates.
     */
    private static float scaleX = 1.0f;
    private static float scaleY = 1.0f;
    /**
     * ClearSensor sets this during a started request, and SetSensor clears it, so a new SetSensor
     * cancels a deferred clear.
     */
    private static boolean clearPending = false;
    /**
     * Only onEvent changes this; it starts at State_Standby.
     */
    private static RequestState state = RequestState.State_Standby;
    static TextView statusText = null;
    static ImageView judgeImageView = null;
    static ImageView coinImageView = null;
    private static final String LOG_TAG = "S CONTROLLER";

    /**
     * Examples: 0 gives Started, 88 Canceled, 99 ReceiveError, and 42 Succeed because it lies in
     * 11..77; 5 or 80 give Standby.
     */
    private static RequestState AnalyzeResult(int result) {
        RequestState status = RequestState.State_Standby;
        switch (result) {
            case 0:
                return RequestState.State_Started;
            case 88:
                return RequestState.State_Canceled;
            case 99:
                return RequestState.State_ReceiveError;
            default:
                if (result >= 11 && result <= 77) {
                    return RequestState.State_Succeed;
                }
                return status;
        }
    }

    /**
     * initialize nulls the static views, context and bitmaps, so setup must assign the context and
     * bitmaps after constructing, or they would be wiped.
     */
    public SensorController() {
        initialize();
    }

    public static void ClearSensor() {
        // While a request is running, deletion is deferred until onEvent
        if (state != RequestState.State_Started) {
            DeleteSensor();
        } else {
            // The deferred delete runs from onEvent at the next result, whatever that result is.
            clearPending = true;
        }
    }

    /**
     * Builds a teardown task and hands it to AwaitInvoker for jinActivity.mHandler; this method
     * touches none of the static fields itself.
     */
    private static void DeleteSensor() {
        SensorViewTeardownTask task = new SensorViewTeardownTask("ClearSensor");
        AwaitInvoker invoker = new AwaitInvoker();
        invoker.invokeAndWait(jinActivity.mHandler, task);
    }

    // Maps pointer down/up variants to plain ACTION_DOWN / ACTION_UP
    private static MotionEvent EventActionAdjuster(MotionEvent event) {
        // Pointer actions carry the pointer index from bit 8 up. Indexes above the third pointer
        // pass through unchanged. Cancel is treated as up.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
            case MotionEvent.ACTION_POINTER_3_DOWN:
                // setAction changes the caller's event object, so the rewritten action is still
                // there after onTouchEventMediation returns.
                event.setAction(MotionEvent.ACTION_DOWN);
                return event;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
            case MotionEvent.ACTION_POINTER_3_UP:
                event.setAction(MotionEvent.ACTION_UP);
                return event;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
            default:
                return event;
        }
    }

    /**
     * Example on a 1080x1920 screen: scaleX is 1.6875 and scaleY is 2.0, so width 200 becomes 337
     * and top 50 becomes 100.
     */
    public static void SetSensor(float left, float top, float width, float height) {
        mvLogUtil.d(LOG_TAG, "[INFO]SetSensor Start");
        int sensorLeft = (int) (left * scaleX);
        int sensorTop = (int) (top * scaleY);
        int sensorWidth = (int) (width * scaleX);
        int sensorHeight = (int) (height * scaleY);
        mvLogUtil.e(LOG_TAG, "[JAVA]sensor_view _top = " + Integer.toString(sensorTop) + "_height = " + Integer.toString(sensorHeight));
        mvLogUtil.e(LOG_TAG, "[JAVA]screen_width = " + Integer.toString(screenWidth) + "screen_height = " + Integer.toString(screenHeight));
        // Clearing the flag here means a ClearSensor deferred before this call no longer runs at
        // the next onEvent.
        clearPending = false;
        SensorViewSetupTask task = new SensorViewSetupTask("SetSensor", sensorWidth, sensorHeight, sensorTop);
        AwaitInvoker invoker = new AwaitInvoker();
        invoker.invokeAndWait(jinActivity.mHandler, task);
    }

    /**
     * Loads from the app's private files through Context.openFileInput. It returns null when the
     * file is missing or cannot be decoded, or when any exception is thrown.
     */
    public static Bitmap getBitMap(String fname, Context con) {
        Bitmap image = null;
        if (fname == "null.png") {
            return null;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        mvLogUtil.d(LOG_TAG, "LOAD BMP:" + fname);
        try {
            InputStream is = con.openFileInput(fname);
            Bitmap image2 = BitmapFactory.decodeStream(is, null, opt);
            is.close();
            if (image2 == null) {
                mvLogUtil.e(LOG_TAG, String.format("no read BMP to Assets :%s\n", fname));
            }
            return image2;
        } catch (Exception e) {
            mvLogUtil.e(LOG_TAG, String.format("no read BMP to Assets :%s\n", fname));
            return image;
        }
    }

    public static void onTouchEventMediation(MotionEvent event) {
        // Without a sensor view, the event is ignored.
        if (sensorView != null) {
            mvLogUtil.i(LOG_TAG, event.toString());
            // The game's view shares the overlay's origin; the sensor reads its own coordinates.
            event.offsetLocation(-sensorView.getLeft(), -sensorView.getTop());
            sensorView.onTouchEvent(EventActionAdjuster(event));
            // Adding the offset back restores the caller's coordinates, but the action rewrite is
            // not undone.
            event.offsetLocation(sensorView.getLeft(), sensorView.getTop());
        }
    }

    /**
     * Later calls change nothing while instance is set, including calls with a different screen
     * size.
     */
    public static void setup(Context context, int width, int height) {
        if (instance == null) {
            instance = new SensorController();
            appContext = context;
            coinBitmap = getBitMap("CoinTest.png", appContext);
            judgeBitmap = getBitMap("judge.png", appContext);
            screenWidth = width;
            screenHeight = height;
            // The float cast keeps the fraction that int division would drop: 1080/640 gives
            // 1.6875 rather than 1.
            scaleX = screenWidth / (float) designWidth;
            scaleY = screenHeight / (float) designHeight;
        }
    }

    /**
     * The result is passed on first, then state is updated, then any deferred clear runs.
     */
    @Override
    public void onEvent(int result) {
        jinNatives.SetSensorResult(result);
        state = AnalyzeResult(result);
        if (clearPending) {
            DeleteSensor();
        }
    }

    /**
     * instance, overlayLayout, the screen size, the scales, state and clearPending are left
     * untouched.
     */
    public void initialize() {
        sensorView = null;
        statusText = null;
        judgeImageView = null;
        coinImageView = null;
        appContext = null;
        coinBitmap = null;
        judgeBitmap = null;
    }
}
