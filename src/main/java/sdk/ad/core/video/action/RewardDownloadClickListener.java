/*
 * Keeps the parent's click handling as it is, so the button reports a click and then installs or
 * downloads.
 */
package sdk.ad.core.video.action;

import com.brasaren.api.video.view.HRRewardVideoAdView;

/**
 * The reward video ad's download/open button: a click on the ad.
 */
public class RewardDownloadClickListener extends RewardAdClickListener {
    public RewardDownloadClickListener(HRRewardVideoAdView adView) {
        super(adView);
    }
}
