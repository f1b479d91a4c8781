package ads.gamepromo.ui;

import com.brasaren.api.listener.HRRewardVideoListener;

import sdk.core.impl.download.DownloadListener;

/**
 * Reports the reward video as loaded only at exactly 100 percent. Errors are forwarded to the
 * listener as load failures.
 */
public final class RewardVideoCallback implements DownloadListener {

    public final HRRewardVideoListener listener;
    public final String placementId;

    public RewardVideoCallback(HRRewardVideoListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void onProgress(int percent) {
        if (percent == 100) {
            listener.onRewardVideoLoaded(placementId);

        }
    }

    @Override
    public void onError(String message) {
        listener.onRewardVideoLoadFailed(message);
    }
}
