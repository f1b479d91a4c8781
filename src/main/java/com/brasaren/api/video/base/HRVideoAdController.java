/*
 * Sits on the player as its ProgressListener and passes each position and duration on to the one
 * listener set on it.
 */
package com.brasaren.api.video.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.brasaren.api.video.view.BaseVideoView;

/**
 * The player's controller: it takes the player's progress and hands it to its listener.
 */
public class HRVideoAdController extends FrameLayout implements BaseVideoView.ProgressListener {
    public BaseVideoView.ProgressListener controllerListener;

    public HRVideoAdController(Context context) {
        super(context);
    }

    public void setControllerListener(BaseVideoView.ProgressListener listener) {
        this.controllerListener = listener;
    }

    @Override
    public void onProgress(int position, int duration) {
        // With no listener set, the progress is dropped; a listener set later hears only later
        // ticks.
        if (controllerListener != null) {
            controllerListener.onProgress(position, duration);
        }
    }
}
