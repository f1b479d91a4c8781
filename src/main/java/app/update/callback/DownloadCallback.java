package app.update.callback;

import java.io.File;

/**
 * download callback.
 */

public interface DownloadCallback {

    /**
     * on start.
     */
    void onStart();

    /**
     * on progress.
     *
     * @param max      max
     * @param progress progress
     */
    void onProgress(int max, int progress);

    /**
     * on success.
     *
     * @param apk the apk file
     */
    void onSuccess(File apk);

    /**
     * on error.
     *
     * @param e exception
     */
    void onError(Exception e);

    /**
     * 取消了下载任务
     */
    void cancel();

}
