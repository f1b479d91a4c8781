/*
 * Passes each ad event from the full-screen video view on to the static listener held by
 * HRFullScreenVideoActivity, doing nothing when none is set. Closing the ad also finishes the
 * activity this relay was built with, and that activity clears the static listener when it is
 * destroyed.
 */
package com.brasaren.api.video;

import sdk.ad.core.video.listener.AdEventListener;

public class FullScreenEventRelay implements AdEventListener{
    public final HRFullScreenVideoActivity activity;
    public FullScreenEventRelay(HRFullScreenVideoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAdShow() {
        if(HRFullScreenVideoActivity.adListener!=null){
            HRFullScreenVideoActivity.adListener.onAdShow();
        }
    }

    @Override
    public void onProgress(int progress, int total) {
        if(HRFullScreenVideoActivity.adListener!=null){
            HRFullScreenVideoActivity.adListener.onProgress(progress,total);
        }
    }

    @Override
    public void onVideoComplete() {
        if(HRFullScreenVideoActivity.adListener!=null){
            HRFullScreenVideoActivity.adListener.onVideoComplete();
        }
    }

    @Override
    public void onAdClick() {
        if(HRFullScreenVideoActivity.adListener!=null){
            HRFullScreenVideoActivity.adListener.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        if(HRFullScreenVideoActivity.adListener!=null){
            HRFullScreenVideoActivity.adListener.onAdClose();
        }
        // Runs even with no listener set, so closing the ad always ends the screen.
        activity.finish();
    }
}
