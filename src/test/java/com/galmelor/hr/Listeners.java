/*
 * Records each listener callback as a short string in a CopyOnWriteArrayList, so tests compare
 * whole sequences with toString() or pick entries by index. The three classes share one format:
 * one word per callback, with the ad id after loaded and the message after a failure. A list can
 * be read in a test while another thread is still adding to it.
 */
package com.galmelor.hr;

import com.brasaren.api.listener.HRFullScreenVideoListener;
import com.brasaren.api.listener.HRInterstitialListener;
import com.brasaren.api.listener.HRRewardVideoListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK listeners as a caller writes them, keeping what they hear in order (some calls come from
 * OkHttp threads).
 */
final class Listeners {
    /**
     * The advId passed to a load failure is dropped; only the message is kept, so several failures
     * for different ads look alike.
     */
    static class Interstitial implements HRInterstitialListener {
        /**
         * A copy-on-write list lets a test iterate or print events while a callback appends one,
         * at the cost of copying on every add.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        public void onInterstitialLoaded(String advId) { events.add("loaded " + advId); }
        public void onInterstitialLoadFailed(String advId, String message) { events.add("loadFailed " + message); }
        public void onInterstitialShow() { events.add("show"); }
        public void onInterstitialShowFailed(String message) { events.add("showFailed " + message); }
        public void onInterstitialClicked() { events.add("clicked"); }
        public void onInterstitialClosed() { events.add("closed"); }
    }

    /**
     * Event order here is load, start, clicked, end, closed, which is what the full-screen tests
     * index into.
     */
    static class FullScreen implements HRFullScreenVideoListener {
        final List<String> events = new CopyOnWriteArrayList<>();

        public void onFullScreenVideoLoaded(String advId) { events.add("loaded " + advId); }
        public void onFullScreenVideoLoadFailed(String advId, String message) { events.add("loadFailed " + message); }
        public void onFullScreenVideoPlayStart() { events.add("start"); }
        public void onFullScreenVideoPlayClicked() { events.add("clicked"); }
        public void onFullScreenVideoPlayEnd() { events.add("end"); }
        public void onFullScreenVideoPlayClosed() { events.add("closed"); }
        public void onFullScreenVideoPlayFailed(String message) { events.add("failed " + message); }
    }

    /**
     * The reward load failure carries only a message, so its entry has the same shape as the other
     * two classes' load failures.
     */
    static class Reward implements HRRewardVideoListener {
        final List<String> events = new CopyOnWriteArrayList<>();

        public void onRewardVideoLoaded(String advId) { events.add("loaded " + advId); }
        public void onRewardVideoLoadFailed(String message) { events.add("loadFailed " + message); }
        public void onRewardVideoPlayStart() { events.add("start"); }
        public void onRewardVideoPlayClicked() { events.add("clicked"); }
        public void onRewardVideoPlayEnd() { events.add("end"); }
        public void onRewardVideoPlayClosed() { events.add("closed"); }
        public void onRewardVideoPlayFailed(String message) { events.add("failed " + message); }
    }
}
