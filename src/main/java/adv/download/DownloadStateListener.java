/*
 * Each default method only forwards to the short name, so an implementer writes just onStart,
 * onPause and onFinish.
 */
package adv.download;

/**
 * The pager's name for DownloadUtils' listener: start, pause and finish.
 */
public interface DownloadStateListener extends adv.callback.DownloadStateListener {
    void onStart();

    void onPause();

    void onFinish();

    @Override
    default void onDownloadStart() {
        onStart();
    }

    @Override
    default void onDownloadPaused() {
        onPause();
    }

    @Override
    default void onDownloadComplete() {
        onFinish();
    }
}
