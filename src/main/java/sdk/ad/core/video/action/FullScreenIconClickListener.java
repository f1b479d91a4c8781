/*
 * Keeps the parent's click handling as it is, so a tap on the icon reports a click and then
 * installs or downloads.
 */
package sdk.ad.core.video.action;

import com.brasaren.api.video.view.HRFullScreenVideoAdView;

/**
 * The full-screen video ad's bottom icon: a click on the ad.
 */
public class FullScreenIconClickListener extends FullScreenAdClickListener {
    public FullScreenIconClickListener(HRFullScreenVideoAdView adView) {
        super(adView);
    }
}
