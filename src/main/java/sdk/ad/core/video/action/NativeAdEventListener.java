package sdk.ad.core.video.action;

import android.view.View;

import com.brasaren.api.video.view.HRFullScreenVideoAdView;

/**
 * A tap on the full-screen video ad: reports the click, then opens or downloads the game.
 */
public class NativeAdEventListener implements View.OnClickListener {
    public final HRFullScreenVideoAdView adView;

    public NativeAdEventListener(HRFullScreenVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        adView.adEventListener.onAdClick();
        adView.installOrDownloadApp();
    }
}
