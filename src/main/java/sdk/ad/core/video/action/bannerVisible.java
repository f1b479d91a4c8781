package sdk.ad.core.video.action;

import android.view.View;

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
        adView.isMuted = InterstitialEventTask.toggle(!adView.isMuted, adView.videoView, adView.volumeIcon);
    }
}
