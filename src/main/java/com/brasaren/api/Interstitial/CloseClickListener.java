/*
 * Handles the interstitial's close button: if the static callback is set, it notifies the listener
 * that callback holds, then finishes the activity.
 */
package com.brasaren.api.Interstitial;

import android.view.View;

import ads.gamepromo.ui.InterstitialListenerHolder;

public class CloseClickListener implements View.OnClickListener {
    public final HRInterstitialActivity activity;

    public CloseClickListener(HRInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (HRInterstitialActivity.interstitialCallback != null) {
            ((InterstitialListenerHolder) HRInterstitialActivity.interstitialCallback).listener.onInterstitialClosed();
        }
        // The activity finishes even when no callback is set.
        activity.finish();
    }
}
