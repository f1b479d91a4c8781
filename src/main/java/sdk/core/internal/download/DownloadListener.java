/*
 * Implementers supply only the two renamed methods, and the defaults send the base interface's
 * calls to them directly. Progress and errors therefore arrive on the same thread as the base
 * call.
 */
package sdk.core.internal.download;

/**
 * The video ad views' name for a download listener: progress arrives as onDownloadProgress and a
 * failure's message as onClickBottomEvent, their log line.
 */
public interface DownloadListener extends sdk.core.impl.download.DownloadListener {
    void onDownloadProgress(int progress);

    void onClickBottomEvent(String logData);

    @Override
    default void onProgress(int progress) {
        onDownloadProgress(progress);
    }

    @Override
    default void onError(String message) {
        onClickBottomEvent(message);
    }
}
