/*
 * Download listener for a reward video: a progress of exactly 100 reports the video with advId as
 * loaded.
 */
package ads.gamepromo.ui;

import com.brasaren.api.listener.HRRewardVideoListener;

import sdk.core.impl.download.DownloadListener;

public final class RewardVideoCallback implements DownloadListener {

    public final HRRewardVideoListener listener;
    public final String advId;

    public RewardVideoCallback(HRRewardVideoListener listener, String advId) {
        this.listener = listener;
        this.advId = advId;
    }

    @Override
    public void onProgress(int percent) {
        if (percent == 100) {
            listener.onRewardVideoLoaded(advId);

        }
    }

    @Override
    public void onError(String message) {
        // Unlike the interstitial callback, errors are passed to the listener as a load failure
        // carrying the message.
        listener.onRewardVideoLoadFailed(message);
    }
}
