/*
 * A Handler that polls a GashaSensorView every 10 ms, calling owner.layoutOverlays with the view's
 * size once its height is positive. The view is held only through a WeakReference, and polling
 * continues while it is gone.
 */
package com.vellafen.digimon_crusader;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

// Re-posts itself until the view has a height, then lays out the overlays
class SizeCheckHandler extends Handler {
    private final WeakReference<GashaSensorView> viewRef;
    final GashaSensorView owner;

    SizeCheckHandler(GashaSensorView owner, GashaSensorView view) {
        this.owner = owner;
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        GashaSensorView view = this.viewRef.get();
        // Dropping queued copies of the same what keeps a single poll in flight, even if the
        // message was sent several times.
        removeMessages(msg.what);
        if (view != null) {
            int width = view.getWidth();
            int height = view.getHeight();
            if (height > 0) {
                this.owner.layoutOverlays(width, height);
                return;
            } else {
                sendEmptyMessageDelayed(msg.what, 10L);
                return;
            }
        }
        sendEmptyMessageDelayed(msg.what, 10L);
    }
}
