/*
 * Download listener that tells an HRInterstitialListener that the ad identified by adId has
 * loaded.
 */
package ads.gamepromo.ui;

import com.brasaren.api.listener.HRInterstitialListener;
import com.brasaren.api.util.HRLogUtil;

import sdk.core.impl.download.DownloadListener;

/**
 * Reports the interstitial as loaded once its picture is whole (100 percent). Errors are only
 * logged.
 */
public final class InterstitialLoadCallback implements DownloadListener {

    public final HRInterstitialListener listener;
    public final String adId;

    public InterstitialLoadCallback(HRInterstitialListener listener, String adId) {
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public void onProgress(int percent) {
        // Only exactly 100 triggers the call, and each report of 100 triggers it again.
        if (percent == 100) {
            listener.onInterstitialLoaded(adId);
        }
    }

    @Override
    public void onError(String message) {
        HRLogUtil.e(message);
    }
}
