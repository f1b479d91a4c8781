/*
 * Forwards a click on the interstitial's view to the listener held by the static
 * HRInterstitialActivity.interstitialCallback. The constructor ignores its activity, so every
 * instance behaves the same.
 */
package app.interstitial;

import ads.gamepromo.ui.InterstitialListenerHolder;

import android.view.View;

import com.brasaren.api.Interstitial.HRInterstitialActivity;

/**
 * The interstitial click listener.
 */
public class InterstitialClickListener implements View.OnClickListener {

    /**
     * Instantiates a new Interstitial click listener.
     *
     * @param activity the clicked interstitial activity.
     */
    public InterstitialClickListener(HRInterstitialActivity activity) {
        //do nothing
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        // Nothing happens when no callback is set. A callback that is not an
        // InterstitialListenerHolder makes the cast throw.
        if (HRInterstitialActivity.interstitialCallback != null) {
            ((InterstitialListenerHolder) HRInterstitialActivity.interstitialCallback).listener.onInterstitialClicked();
        }
    }
}
