/*
 * Each tap flips the ad view's mute flag. A static helper applies the new state to the player and
 * swaps the icon, and the reward screen's volume listener uses the same helper.
 */
package sdk.ad.core.video.action;

import android.view.View;
import android.widget.ImageView;

import ads.common.util.ResourceIdResolver;

import com.brasaren.api.video.HRFullScreenVideoActivity;
import com.brasaren.api.video.view.HRFullScreenVideoAdView;
import com.brasaren.api.video.view.HRVideoAdView;

/**
 * The full-screen video ad's volume switch: mutes or unmutes and shows the matching icon.
 */
public class FullScreenVolumeClickListener implements View.OnClickListener {
    public final HRFullScreenVideoAdView adView;
    public final HRFullScreenVideoActivity activity;

    public FullScreenVolumeClickListener(HRFullScreenVideoAdView adView, HRFullScreenVideoActivity activity) {
        this.adView = adView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The new value is derived from the stored flag, and the helper's return value is written
        // back, so the flag, the player and the icon stay in step.
        adView.isMuted = toggle(!adView.isMuted, adView.videoView, adView.volumeIcon);
    }

    /**
     * Mutes or unmutes the player and shows the matching icon; returns muted.
     */
    static boolean toggle(boolean muted, HRVideoAdView player, ImageView icon) {
        if (muted) {
            player.mute();
        } else {
            player.unmute();
        }
        // The icon's drawable is resolved by resource name at run time, so both names must exist
        // among the app's drawables.
        icon.setImageResource(ResourceIdResolver.getDrawableId(icon.getContext(),
                muted ? "hrsdk_fullscreen_video_volume_off" : "hrsdk_fullscreen_video_volume_up"));
        return muted;
    }
}
