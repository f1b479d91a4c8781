/*
 * The concrete player: entering full screen sets a flag and, when an activity can be found behind
 * the context, hides that activity's system bars.
 */
package com.brasaren.api.video.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.brasaren.api.util.DeviceUtil;
import com.brasaren.api.util.ScreenUtil;

/**
 * The video ad screens' player. Full screen hides the system bars of its activity.
 */
public class HRVideoAdView extends BaseVideoView {
    public boolean isFullScreen;

    public HRVideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startFullScreen() {
        isFullScreen = true;
        Activity activity = ScreenUtil.scanForActivity(getContext());
        if (activity != null) {
            // A context with no activity behind it only sets the flag.
            DeviceUtil.HideSystemUi(activity);
        }
    }

    @Override
    public void stopFullScreen() {
        // Only the flag changes; the bars are not shown again here.
        isFullScreen = false;
    }
}
