/*
 * Callbacks for one interstitial ad: loaded or failed with its ad id, then shown or failing to
 * show, clicked and closed.
 */
package com.brasaren.api.listener;

/**
 * What a caller of AdvManager.loadInterstitial / showInterstitial hears.
 */
public interface HRInterstitialListener {
    void onInterstitialLoaded(String advId);

    void onInterstitialLoadFailed(String advId, String message);

    void onInterstitialShow();

    void onInterstitialShowFailed(String message);

    void onInterstitialClicked();

    void onInterstitialClosed();
}
