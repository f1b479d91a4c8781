/*
 * A three-step download listener; the other listener interfaces map their own method names onto
 * it.
 */
package adv.callback;

/**
 * What DownloadUtils tells of an APK download: its start and, on the main thread, its completion.
 */
public interface DownloadStateListener {
    void onDownloadStart();

    void onDownloadPaused();

    void onDownloadComplete();
}
