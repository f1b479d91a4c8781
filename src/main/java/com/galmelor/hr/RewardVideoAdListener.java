package com.galmelor.hr;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.reyun.tracking.sdk.Tracking;

/**
 * Every event goes to the game through sendRewardVideoCallback. The code sent is the AD_CODE
 * ordinal, so reordering AD_CODE changes the numbers the script receives.
 */
class RewardVideoAdListener implements d.a.g.b.m {
    final AppActivity activity;
    RewardVideoAdListener(AppActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a() {
    }

    @Override
    public void a(ATAdInfo atAdInfo) {
        AppActivity.activity.sendRewardVideoCallback(AppActivity.AD_CODE.COMPLETE.ordinal(),atAdInfo.toString());
    }

    @Override
    public void a(AdError aTAdError) {
        AppActivity.activity.sendRewardVideoCallback(AppActivity.AD_CODE.ERROR.ordinal(),aTAdError.getFullErrorInfo());
    }

    @Override
    public void a(AdError aTAdError, ATAdInfo atAdInfo) {
        AppActivity.activity.sendRewardVideoCallback(AppActivity.AD_CODE.ERROR.ordinal(),aTAdError.getFullErrorInfo());
    }


    /**
     * Callback when an Ad is closed.
     */
    @Override
    public void b(ATAdInfo entity) {
        // Order on close: rewardVideoAd.b(), then the game callback.
        AppActivity.rewardVideoAd.b();
        AppActivity.activity.sendRewardVideoCallback(AppActivity.AD_CODE.CLOSE.ordinal(),entity.toString());
    }

    /**
     * Callback when an Ad gets reward.
     */
    @Override
    public void c(ATAdInfo entity) {
        //向cocos发送
        AppActivity.activity.sendRewardVideoCallback(AppActivity.AD_CODE.REWARD.ordinal(),entity.toString());
    }
    /**
     * Callback when An Ad is clicked.
     */
    @Override
    public void d(ATAdInfo entity) {
        AppActivity.activity.sendRewardVideoCallback(AppActivity.AD_CODE.CLICK.ordinal(),entity.toString());
        // networkNames is indexed by network firm id and needs an entry for every id the SDK can
        // report, or this throws.
        Tracking.setAdClick(AppActivity.networkNames[entity.getNetworkFirmId()],entity.getAdsourceId());
    }
    /**
     * Callback when an Ad is shown.
     */
    @Override
    public void e(ATAdInfo entity) {
        // The show is reported to Tracking with success "1" before the game is notified. It uses
        // the same networkNames lookup as the click callback.
        Tracking.setAdShow(AppActivity.networkNames[entity.getNetworkFirmId()],entity.getAdsourceId(),"1");
        AppActivity.activity.sendRewardVideoCallback(AppActivity.AD_CODE.SHOW.ordinal(),entity.toString());
    }
}
