package com.vellafen.digimon_crusader;

class SensorViewTeardownTask extends baseRunnable {
    SensorViewTeardownTask(String name) {
        super(name);
    }

    /**
     * Expects sensorView and overlayLayout as SensorViewSetupTask left them. Both are emptied
     * before their static references are dropped.
     */
    @Override
    public void run() {
        SensorController.sensorView.removeAllViews();
        SensorController.sensorView = null;
        SensorController.statusText = null;
        SensorController.judgeImageView = null;
        SensorController.coinImageView = null;
        SensorController.overlayLayout.removeAllViews();
        SensorController.overlayLayout = null;
    }
}
