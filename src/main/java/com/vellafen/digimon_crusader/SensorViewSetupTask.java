/*
 * Builds the sensor overlay held in SensorController's static fields. A GashaSensorView is set up
 * with the judge and coin bitmaps and placed at the given size and top margin inside a new
 * RelativeLayout, which is then added to the activity's content. SensorViewTeardownTask undoes
 * this.
 */
package com.vellafen.digimon_crusader;

import android.view.Gravity;
import android.widget.RelativeLayout;

class SensorViewSetupTask extends baseRunnable {
    private final int height;
    private final int topMargin;
    private final int width;

    SensorViewSetupTask(String name, int width, int height, int topMargin) {
        super(name);
        this.width = width;
        this.height = height;
        this.topMargin = topMargin;
    }

    @Override
    public void run() {
        SensorController.sensorView = new GashaSensorView(SensorController.appContext);
        SensorController.sensorView.setup(SensorController.judgeBitmap, SensorController.coinBitmap, 0.0F, SensorController.instance);
        SensorController.overlayLayout = new RelativeLayout(SensorController.appContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.width, this.height);
        layoutParams.topMargin = this.topMargin;
        SensorController.sensorView.setGravity(Gravity.CENTER);
        SensorController.overlayLayout.addView(SensorController.sensorView, layoutParams);
        // appContext must be a jinActivity for the overlay to be attached; otherwise the cast
        // failure is logged and the overlay stays built but unattached.
        try {
            ((jinActivity) SensorController.appContext).addContentView(SensorController.overlayLayout, new RelativeLayout.LayoutParams(this.width, this.height));
        } catch (ClassCastException e) {
            mvLogUtil.e("S CONTROLLER", e.toString());
        }
    }
}
