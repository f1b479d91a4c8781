/*
 * Takes each playback tick, with position and duration in milliseconds, and forwards it. It then
 * refreshes the countdown of seconds left and reveals the close control once the ad's minimum
 * watch time is reached.
 */
package sdk.ad.core.video.action;

import android.view.View;
import android.widget.TextView;

import com.brasaren.api.video.HRFullScreenVideoActivity;
import com.brasaren.api.video.view.BaseVideoView;
import com.brasaren.api.video.view.HRFullScreenVideoAdView;

import sdk.ad.core.video.model.AdInfo;

/**
 * The full-screen video controller's listener: counts the seconds left down and shows the close
 * control once the ad's closeTime (seconds) has passed.
 */
public class FullScreenProgressListener implements BaseVideoView.ProgressListener {
    public final HRFullScreenVideoAdView adView;
    public final AdInfo adInfo;
    public final HRFullScreenVideoActivity activity;
    public final TextView closeView;

    public FullScreenProgressListener(HRFullScreenVideoAdView adView, AdInfo adInfo, HRFullScreenVideoActivity activity, TextView closeView) {
        this.adView = adView;
        this.adInfo = adInfo;
        this.activity = activity;
        this.closeView = closeView;
    }

    @Override
    public void onProgress(int position, int duration) {
        adView.adEventListener.onProgress(position, duration);
        // A duration of 0 or less is not known yet: the tick is still forwarded above, but the
        // countdown and the close check are skipped.
        if (duration <= 0) {
            return;
        }
        // The seconds left are rounded up. Total 15000 at position 14001 gives (999 + 999) / 1000
        // = 1s, and at 15000 it gives 0s.
        adView.skipText.setText((duration - position + 999) / 1000 + "s");
        // closeTime is in seconds, so a closeTime of 5 reveals the control at 5000 ms. Nothing
        // here hides it again.
        if (position >= adInfo.closeTime * 1000) {
            closeView.setVisibility(View.VISIBLE);
        }
    }
}
