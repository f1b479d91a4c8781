/*
 * Download listener with the same behaviour as LogErrorCallback: progress is ignored and errors
 * are logged.
 */
package ads.gamepromo.ui;

import com.brasaren.api.util.HRLogUtil;

import sdk.core.impl.download.DownloadListener;

public final class NoopLogCallback implements DownloadListener {

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onError(String message) {
        HRLogUtil.e(message);
    }
}
