/*
 * Every method has a default, so implementers override only the events they need.
 */
package sdk.ad.core.video.listener;

/**
 * Events of a video ad screen. The screens' relays send onAd* and onVideoComplete; AdvManager's
 * play callbacks take them as onPlay*, which is where each onAd* event lands unless overridden.
 */
public interface AdEventListener {
    default void onAdShow() {
        onPlayStart();
    }

    /**
     * Progress has no onPlay* counterpart, so by default it is dropped.
     */
    default void onProgress(int progress, int total) {
    }

    default void onVideoComplete() {
        onPlayEnd();
    }

    default void onAdClick() {
        onPlayClicked();
    }

    default void onAdClose() {
        onPlayClosed();
    }

    /**
     * onAdClosed falls through to onAdClose and so to onPlayClosed; overriding onAdClose therefore
     * changes what both names do.
     */
    default void onAdClosed() {
        onAdClose();
    }

    default void onPlayStart() {
    }

    default void onPlayClicked() {
    }

    default void onPlayEnd() {
    }

    default void onPlayClosed() {
    }

    default void onPlayFailed(int what, int extra) {
    }
}
