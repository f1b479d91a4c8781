/*
 * Callbacks for one reward video ad; unlike the other ad listeners, a load failure carries only
 * the message, with no ad id.
 */
package com.brasaren.api.listener;

/**
 * What a caller of AdvManager.loadRewardVideo / showRewardVideo hears.
 */
public interface HRRewardVideoListener {
    void onRewardVideoLoaded(String advId);

    void onRewardVideoLoadFailed(String message);

    void onRewardVideoPlayStart();

    void onRewardVideoPlayClicked();

    void onRewardVideoPlayEnd();

    void onRewardVideoPlayClosed();

    void onRewardVideoPlayFailed(String message);
}
