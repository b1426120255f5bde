/*
 * Stops the opening movie and tears down what VideoStarter built: it takes the VideoView out of
 * movieLayout, stops playback, clears movieView, resets the finished, skip and position fields,
 * then locks the activity back to portrait.
 */
package com.vellafen.digimon_crusader;

import android.content.pm.ActivityInfo;
import android.widget.RelativeLayout;

/**
 * OpeningMovie再生タスク
 *
 * ムービーを停止します.
 */
class VideoStopper implements Runnable {
    final jinActivity activity;

    VideoStopper(jinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Nothing happens when no movie view exists, and any Throwable is swallowed, so a
            // repeated stop does no further work.
            if (jinActivity.movieView != null) {
                RelativeLayout RLayout = (RelativeLayout) activity
                        .findViewById(R.id.movieLayout);
                RLayout.removeView(jinActivity.movieView);
                jinActivity.movieView.stopPlayback();

                jinActivity.movieView = null;
                jinActivity.movieFinished = false;
                jinActivity.movieSkipRequested = false;
                jinActivity.moviePosition = 0;

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Throwable e) {
        }
    }
}
