/*
 * Activity that plays the video whose URI arrives as the launching intent's data, with standard
 * playback controls, and closes on the Back key.
 */
package com.jaldetro.browser.home;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayer extends Activity {
    private static final String TAG = VideoPlayer.class.getSimpleName();

    private VideoView videoView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The layout and view are found by name at run time; getIdentifier returns 0 when no
        // resource of that name and type exists.
        setContentView(getResources().getIdentifier("videoview", "layout",
                getPackageName()));
        videoView = (VideoView) findViewById(getResources().getIdentifier(
                "surface_view", "id", getPackageName()));
        videoView.setVideoURI(getIntent().getData());
        videoView.setMediaController(new MediaController(this));
        videoView.requestFocus();
        // Calling start before the video is prepared is allowed; VideoView begins playback once
        // preparation finishes.
        videoView.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Returning true consumes Back, so the default handling doesn't run as well.
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

}
