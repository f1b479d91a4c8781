/*
 * Forwards every playback tick and, once the duration is known, shows the whole seconds left,
 * rounded up. There is no minimum watch time here.
 */
package sdk.ad.core.video.action;

import com.brasaren.api.video.view.BaseVideoView;
import com.brasaren.api.video.view.HRRewardVideoAdView;

/**
 * The reward video controller's listener: counts the seconds left down.
 */
public class RewardProgressListener implements BaseVideoView.ProgressListener {
    public final HRRewardVideoAdView adView;

    public RewardProgressListener(HRRewardVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onProgress(int position, int duration) {
        adView.adEventListener.onProgress(position, duration);
        // For example, total 15000 ms at position 0 shows 15999 / 1000 = 15s.
        if (duration > 0) {
            adView.skipText.setText((duration - position + 999) / 1000 + "s");
        }
    }
}
