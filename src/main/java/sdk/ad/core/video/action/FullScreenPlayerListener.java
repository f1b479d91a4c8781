/*
 * Passes the video player's lifecycle to the full-screen ad. Start and completion go to the view's
 * adEventListener, which turns them into onPlayStart and onPlayEnd by default. Errors go to the
 * activity's static adListener. Both completion and an error reveal the close control, so the user
 * can leave a video that has finished or failed.
 */
package sdk.ad.core.video.action;

import android.view.View;
import android.widget.TextView;

import com.brasaren.api.video.HRFullScreenVideoActivity;
import com.brasaren.api.video.view.BaseVideoView;
import com.brasaren.api.video.view.HRFullScreenVideoAdView;

import sdk.ad.core.video.model.AdInfo;

/**
 * The full-screen video player's listener: start is the ad's show; at the end the close control
 * appears; an error is reported as a play failure, and the ad may then be closed.
 */
public class FullScreenPlayerListener implements BaseVideoView.VideoListener {
    public final HRFullScreenVideoAdView adView;
    public final HRFullScreenVideoActivity activity;
    public final AdInfo adInfo;
    public final TextView closeView;

    public FullScreenPlayerListener(HRFullScreenVideoAdView adView, HRFullScreenVideoActivity activity, AdInfo adInfo, TextView closeView) {
        this.adView = adView;
        this.activity = activity;
        this.adInfo = adInfo;
        this.closeView = closeView;
    }

    @Override
    public void onVideoStart() {
        adView.adEventListener.onAdShow();
    }

    @Override
    public void onVideoComplete() {
        // The countdown is hidden because nothing is left to count.
        adView.skipText.setVisibility(View.GONE);
        closeView.setVisibility(View.VISIBLE);
        adView.adEventListener.onVideoComplete();
    }

    @Override
    public void onVideoError(int what, int extra) {
        // The static adListener may be unset; the failure then goes unreported, but the close
        // control below still appears.
        if (HRFullScreenVideoActivity.adListener != null) {
            HRFullScreenVideoActivity.adListener.onPlayFailed(what, extra);
        }
        closeView.setVisibility(View.VISIBLE);
    }
}
