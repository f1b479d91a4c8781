/*
 * Base for a fragment activity that inflates the layout named hrsdk_rewardvideo_activity from the
 * host package, then hides the system bars for a full-screen page.
 */
package com.brasaren.api.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brasaren.api.util.DeviceUtil;

/**
 * Base of the reward video screen: a full-screen page whose root (hradv_rewardvideo_rootAd) the
 * screen fills with its ad view.
 */
public class BaseVideoActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id comes from getIdentifier, so a layout the host lacks yields 0.
        setContentView(getResources().getIdentifier("hrsdk_rewardvideo_activity", "layout", getPackageName()));
        DeviceUtil.HideSystemUi(this);
    }
}
