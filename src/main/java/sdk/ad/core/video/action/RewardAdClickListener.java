/*
 * Handles any tap on the reward video ad: it reports the click to the view's adEventListener
 * first, then has the view install or download the promoted app.
 */
package sdk.ad.core.video.action;

import android.view.View;

import com.brasaren.api.video.view.HRRewardVideoAdView;

/**
 * A tap on the reward video ad: reports the click, then opens or downloads the game.
 */
public class RewardAdClickListener implements View.OnClickListener {
    public final HRRewardVideoAdView adView;

    public RewardAdClickListener(HRRewardVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.adEventListener.onAdClick();
        adView.installOrDownloadApp();
    }
}
