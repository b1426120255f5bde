/*
 * Polls every 100 ms while a two-finger touch is active on the sensor view. After 2 seconds it
 * either hands the detected code to the listener or cancels the view. startTimer begins polling,
 * and markPauseStart and clearPauseStart open and close an interruption. An interruption that
 * lasts 500 ms, or one still open at the 2-second mark, cancels instead of reporting.
 */
package com.vellafen.digimon_crusader;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

@android.annotation.SuppressLint("HandlerLeak")
class GashaSensorHandler extends Handler {
    /**
     * Read on each tick; once the view has been collected, handleMessage returns and no further
     * tick is scheduled.
     */
    private final WeakReference<GashaSensorView> sensorViewRef;
    private long startTime;
    /**
     * Zero means no pause is open, and markPauseStart keeps the earliest timestamp of a pause. For
     * example, a pause opened 800 ms after start cancels at 1300 ms.
     */
    private long pauseStartTime;
    final GashaSensorView sensorView;

    GashaSensorHandler(GashaSensorView sensorView, GashaSensorView sensorViewWeakTarget) {
        this.sensorView = sensorView;
        this.sensorViewRef = new WeakReference<>(sensorViewWeakTarget);
    }

    final void startTimer() {
        this.removeMessages(0);
        this.startTime = System.currentTimeMillis();
        this.pauseStartTime = 0L;
        this.sendEmptyMessageDelayed(0, 100L);
    }

    final void markPauseStart() {
        if (this.pauseStartTime == 0L) {
            this.pauseStartTime = System.currentTimeMillis();
        }
    }

    final void clearPauseStart() {
        this.pauseStartTime = 0L;
    }

    @Override
    public void handleMessage(Message message) {
        GashaSensorView view = this.sensorViewRef.get();
        if (view == null) return;

        // Clears any queued duplicates so that at most one tick is pending after this one is
        // rescheduled.
        this.removeMessages(message.what);
        if (view.twoFingerActive) {
            long now = System.currentTimeMillis();
            if (now >= this.startTime + 2000L) {
                if (this.pauseStartTime == 0L) {
                    view.twoFingerActive = false;
                    view.touchActive = false;
                    GashaSensorView$EventListener listener = this.sensorView.listenerRef.get();
                    if (listener != null) {
                        listener.onEvent(this.sensorView.detectedCode);
                    }
                } else {
                    view.cancel();
                }
            } else if (this.pauseStartTime != 0L && now >= this.pauseStartTime + 500L) {
                view.cancel();
            } else {
                this.sendEmptyMessageDelayed(0, 100L);
            }
        }
    }
}
