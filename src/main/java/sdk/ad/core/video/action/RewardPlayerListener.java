/*
 * Passes the reward video player's lifecycle to the reward ad view. Start and completion go to the
 * view's adEventListener, and errors go to the reward activity's static adListener. Unlike the
 * full-screen version, completion does not reveal the close control; only an error does.
 */
package sdk.ad.core.video.action;

import android.view.View;
import android.widget.TextView;

import com.brasaren.api.video.HRRewardFullScreenActivity;
import com.brasaren.api.video.view.BaseVideoView;
import com.brasaren.api.video.view.HRRewardVideoAdView;

import sdk.ad.core.video.model.AdInfo;

/**
 * The reward video player's listener: start is the ad's show, the end goes to the relay (which
 * opens the download dialog); an error is reported as a play failure, and the ad may then be closed.
 */
public class RewardPlayerListener implements BaseVideoView.VideoListener {
    public final HRRewardVideoAdView adView;
    public final AdInfo adInfo;
    public final TextView closeView;

    public RewardPlayerListener(HRRewardVideoAdView adView, AdInfo adInfo, TextView closeView) {
        this.adView = adView;
        this.adInfo = adInfo;
        this.closeView = closeView;
    }

    @Override
    public void onVideoStart() {
        adView.adEventListener.onAdShow();
    }

    @Override
    public void onVideoComplete() {
        // Only the countdown is hidden, and what follows completion is left to the event listener.
        adView.skipText.setVisibility(View.GONE);
        adView.adEventListener.onVideoComplete();
    }

    @Override
    public void onVideoError(int what, int extra) {
        // The static listener may be unset; the failure is then dropped, but the close control
        // still appears so the user can leave.
        if (HRRewardFullScreenActivity.adListener != null) {
            HRRewardFullScreenActivity.adListener.onPlayFailed(what, extra);
        }
        closeView.setVisibility(View.VISIBLE);
    }
}
