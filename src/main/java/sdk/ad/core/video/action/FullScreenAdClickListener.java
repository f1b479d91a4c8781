/*
 * Handles any tap on the full-screen video ad: it reports the click to the view's adEventListener
 * first, then has the view install or download the promoted app.
 */
package sdk.ad.core.video.action;

import android.view.View;

import com.brasaren.api.video.view.HRFullScreenVideoAdView;

/**
 * A tap on the full-screen video ad: reports the click, then opens or downloads the game.
 */
public class FullScreenAdClickListener implements View.OnClickListener {
    public final HRFullScreenVideoAdView adView;

    public FullScreenAdClickListener(HRFullScreenVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.adEventListener.onAdClick();
        adView.installOrDownloadApp();
    }
}
