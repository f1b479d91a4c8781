/*
 * Callbacks for one full-screen video ad. Loading reports success or failure with the ad id, then
 * playback reports start, click, end, close or play failure.
 */
package com.brasaren.api.listener;

/**
 * What a caller of AdvManager.loadFullScreenVideo / showFullScreenVideo hears.
 */
public interface HRFullScreenVideoListener {
    void onFullScreenVideoLoaded(String advId);

    void onFullScreenVideoLoadFailed(String advId, String message);

    void onFullScreenVideoPlayStart();

    void onFullScreenVideoPlayClicked();

    void onFullScreenVideoPlayEnd();

    void onFullScreenVideoPlayClosed();

    void onFullScreenVideoPlayFailed(String message);
}
