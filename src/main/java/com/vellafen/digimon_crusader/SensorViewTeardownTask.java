package com.vellafen.digimon_crusader;

import android.view.ViewGroup;

class SensorViewTeardownTask extends baseRunnable {
    SensorViewTeardownTask(String name) {
        super(name);
    }

    /**
     * Expects sensorView and overlayLayout as SensorViewSetupTask left them. Both are emptied, and
     * the overlay taken off the activity, before their static references are dropped.
     */
    @Override
    public void run() {
        SensorController.sensorView.removeAllViews();
        SensorController.sensorView = null;
        SensorController.statusText = null;
        SensorController.judgeImageView = null;
        SensorController.coinImageView = null;
        SensorController.overlayLayout.removeAllViews();
        // An overlay that SensorViewSetupTask could not attach has no parent.
        if (SensorController.overlayLayout.getParent() != null) {
            ((ViewGroup) SensorController.overlayLayout.getParent()).removeView(SensorController.overlayLayout);
        }
        SensorController.overlayLayout = null;
    }
}
