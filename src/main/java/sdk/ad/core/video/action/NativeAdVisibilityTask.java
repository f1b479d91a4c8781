package sdk.ad.core.video.action;

import com.brasaren.api.video.view.HRFullScreenVideoAdView;

/**
 * The full-screen video ad's download/open button: a click on the ad.
 */
public class NativeAdVisibilityTask extends NativeAdEventListener {
    public NativeAdVisibilityTask(HRFullScreenVideoAdView adView) {
        super(adView);
    }
}
