package sdk.ad.core.video.action;

import com.brasaren.api.video.view.HRRewardVideoAdView;

/**
 * The reward video ad's download/open button: a click on the ad.
 */
public class SplashEventTask extends RewardEventTask {
    public SplashEventTask(HRRewardVideoAdView adView) {
        super(adView);
    }
}
