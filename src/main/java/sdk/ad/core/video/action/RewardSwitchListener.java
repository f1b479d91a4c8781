/*
 * Handles the reward screen's close button by reporting onAdClose through the view's event
 * listener. It does not finish any activity itself.
 */
package sdk.ad.core.video.action;

import android.view.View;

import com.brasaren.api.video.view.HRRewardVideoAdView;

/**
 * The reward video ad's close control, shown after a play error: closes the ad.
 */
public class RewardSwitchListener implements View.OnClickListener {
    public final HRRewardVideoAdView adView;

    public RewardSwitchListener(HRRewardVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.adEventListener.onAdClose();
    }
}
