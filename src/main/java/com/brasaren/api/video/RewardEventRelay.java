/*
 * Forwards each ad event from the reward video view to HRRewardFullScreenActivity's static
 * adListener, skipping the call when none is set. It also keeps the ad's strings so that, once the
 * video completes, a RewardDialogTask can build a download dialog from them on the activity.
 * Closing the ad finishes the activity.
 */
package com.brasaren.api.video;

import android.os.Handler;
import android.os.Looper;

import sdk.ad.core.video.listener.AdEventListener;

public class RewardEventRelay implements AdEventListener{
    /**
     * The activity the dialog is added to, and the one finished on close.
     */
    public final HRRewardFullScreenActivity activity;
    public final String gameName;
    public final String introduction;
    public final String iconPath;
    public final String url;
    public final String advId;
    public final String planId;
    public final String productId;
    public final String md5;
    public final String packageName;

    public RewardEventRelay(HRRewardFullScreenActivity activity,String gameName,String introduction,String iconPath,
                            String url,String advId,String planId,String productId,String md5,String packageName){
        this.activity = activity;
        this.gameName = gameName;
        this.introduction = introduction;
        this.iconPath = iconPath;
        this.url = url;
        this.advId = advId;
        this.planId = planId;
        this.productId = productId;
        this.md5 = md5;
        this.packageName = packageName;
    }

    @Override
    public void onAdShow() {
        if(HRRewardFullScreenActivity.adListener!=null){
            HRRewardFullScreenActivity.adListener.onAdShow();
        }
    }

    @Override
    public void onProgress(int progress, int total) {
        if(HRRewardFullScreenActivity.adListener!=null){
            HRRewardFullScreenActivity.adListener.onProgress(progress,total);
        }
    }

    @Override
    public void onVideoComplete() {
        if(HRRewardFullScreenActivity.adListener!=null){
            HRRewardFullScreenActivity.adListener.onVideoComplete();
        }
        // Runs even with no listener; posting through a main-looper Handler puts the dialog's
        // fragment transaction on the main thread 300 ms later, whichever thread reports
        // completion.
        new Handler(Looper.getMainLooper()).postDelayed(new RewardDialogTask(this), 300);
    }

    @Override
    public void onAdClick() {
        if(HRRewardFullScreenActivity.adListener!=null){
            HRRewardFullScreenActivity.adListener.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
        if(HRRewardFullScreenActivity.adListener!=null){
            HRRewardFullScreenActivity.adListener.onAdClose();
        }
        // Ends the screen whether or not a listener is set.
        activity.finish();
    }
}
