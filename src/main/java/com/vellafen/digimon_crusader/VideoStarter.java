/*
 * Starts the bundled opening movie: it builds a VideoView for the raw opening_movie resource, adds
 * it over a black movieLayout, frees the orientation to the full sensor, starts playback and
 * resets the shared movie fields in jinActivity. VideoStopper undoes each of these steps.
 */
package com.vellafen.digimon_crusader;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * OpeningMovie再生開始処理
 */
class VideoStarter implements Runnable {
    final jinActivity activity;

    VideoStarter(jinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any Throwable below is swallowed, so a failure ends the run quietly with earlier steps,
        // such as assigning movieView, left in place.
        try {

            // Setup happens only while movieView is null, so a second run while a movie view
            // exists changes nothing.
            if (jinActivity.movieView == null) {
                jinActivity.movieView = new VideoView(activity.context);
                jinActivity.movieView.setZOrderOnTop(true);
                jinActivity.movieView.setVideoURI(Uri.parse("android.resource://"
                        + activity.getPackageName() + "/" + R.raw.opening_movie));
                activity.ResetMovieView(true);

                RelativeLayout RLayout = (RelativeLayout) activity
                        .findViewById(R.id.movieLayout);
                RLayout.setBackgroundColor(Color.BLACK);

                RLayout.addView(jinActivity.movieView);

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                jinActivity.movieView.start();
                jinActivity.moviePosition = jinActivity.movieView.getCurrentPosition();
                jinActivity.movieFinished = false;
                jinActivity.movieSkipRequested = false;
            }
        } catch (Throwable e) {
        }
    }
}
