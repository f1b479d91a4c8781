/*
 * Forwards start to onStart and completion to onComplete. A pause is dropped, and none of the base
 * listener's methods ever calls onFailed.
 */
package adv.sdk.core.download;

import adv.callback.DownloadStateListener;

/**
 * The banner dialog's name for DownloadUtils' listener: start and complete (onFailed is its own).
 */
public interface DownloadCallback extends DownloadStateListener {
    void onStart();

    void onComplete();

    void onFailed();

    @Override
    default void onDownloadStart() {
        onStart();
    }

    @Override
    default void onDownloadPaused() {
    }

    @Override
    default void onDownloadComplete() {
        onComplete();
    }
}
