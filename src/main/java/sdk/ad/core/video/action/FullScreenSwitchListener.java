/*
 * Handles the close button by reporting onAdClose, which defaults to onPlayClosed. Tearing the
 * screen down is left to whoever handles that event.
 */
package sdk.ad.core.video.action;

import android.view.View;

import com.brasaren.api.video.view.HRFullScreenVideoAdView;

/**
 * The full-screen video ad's close control, shown once the ad may be closed: closes the ad.
 */
public class FullScreenSwitchListener implements View.OnClickListener {
    public final HRFullScreenVideoAdView adView;

    public FullScreenSwitchListener(HRFullScreenVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.adEventListener.onAdClose();
    }
}
