/*
 * The internal DownloadListener maps both of these calls onto the names the video views use.
 */
package sdk.core.impl.download;

/**
 * Progress in percent of one download (100 once the file is complete), or its failure. Called on
 * an OkHttp thread.
 */
public interface DownloadListener {
    void onProgress(int progress);

    void onError(String message);
}
