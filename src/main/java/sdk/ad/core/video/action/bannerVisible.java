package sdk.ad.core.video.action;

import android.view.View;

import ads.common.util.ResourceIdResolver;

import com.brasaren.api.video.HRRewardFullScreenActivity;
import com.brasaren.api.video.view.HRRewardVideoAdView;

/**
 * The reward video ad's volume switch: mutes or unmutes and shows the matching icon.
 */
public class bannerVisible implements View.OnClickListener {
    public final HRRewardVideoAdView adView;
    public final HRRewardFullScreenActivity activity;

    public bannerVisible(HRRewardVideoAdView adView, HRRewardFullScreenActivity activity) {
        this.adView = adView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        adView.isMuted = !adView.isMuted;
        if (adView.isMuted) {
            adView.videoView.mute();
            adView.volumeIcon.setImageResource(ResourceIdResolver.getDrawableId(activity, "hrsdk_fullscreen_video_volume_off"));
        } else {
            adView.videoView.unmute();
            adView.volumeIcon.setImageResource(ResourceIdResolver.getDrawableId(activity, "hrsdk_fullscreen_video_volume_up"));
        }
    }
}
