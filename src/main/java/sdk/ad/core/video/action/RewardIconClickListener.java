/*
 * Keeps the parent's click handling as it is, so the icon reports a click and then installs or
 * downloads.
 */
package sdk.ad.core.video.action;

import com.brasaren.api.video.view.HRRewardVideoAdView;

/**
 * The reward video ad's bottom icon: a click on the ad.
 */
public class RewardIconClickListener extends RewardAdClickListener {
    public RewardIconClickListener(HRRewardVideoAdView adView) {
        super(adView);
    }
}
