/*
 * Toggles mute on the reward ad view by reusing FullScreenVolumeClickListener.toggle. The returned
 * state is written back to the view's isMuted flag, so the flag, the player and the icon stay
 * consistent.
 */
package sdk.ad.core.video.action;

import android.view.View;

import com.brasaren.api.video.HRRewardFullScreenActivity;
import com.brasaren.api.video.view.HRRewardVideoAdView;

/**
 * The reward video ad's volume switch: mutes or unmutes and shows the matching icon.
 */
public class RewardVolumeClickListener implements View.OnClickListener {
    public final HRRewardVideoAdView adView;
    public final HRRewardFullScreenActivity activity;

    public RewardVolumeClickListener(HRRewardVideoAdView adView, HRRewardFullScreenActivity activity) {
        this.adView = adView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        adView.isMuted = FullScreenVolumeClickListener.toggle(!adView.isMuted, adView.videoView, adView.volumeIcon);
    }
}
