/*
 * Keeps the parent's click handling as it is, so this button also reports a click and then
 * installs or downloads.
 */
package sdk.ad.core.video.action;

import com.brasaren.api.video.view.HRFullScreenVideoAdView;

/**
 * The full-screen video ad's download/open button: a click on the ad.
 */
public class FullScreenDownloadClickListener extends FullScreenAdClickListener {
    public FullScreenDownloadClickListener(HRFullScreenVideoAdView adView) {
        super(adView);
    }
}
