package sdk.ad.core.video.action;

import com.brasaren.api.video.view.HRRewardVideoAdView;

/**
 * The reward video ad's bottom icon: a click on the ad.
 */
public class GlEventTask extends RewardEventTask {
    public GlEventTask(HRRewardVideoAdView adView) {
        super(adView);
    }
}
