/*
 * Download listener that ignores progress and passes each error message to HRLogUtil.e.
 */
package ads.gamepromo.ui;

import com.brasaren.api.util.HRLogUtil;

import sdk.core.impl.download.DownloadListener;

public final class LogErrorCallback implements DownloadListener {

    @Override
    public void onProgress(int step) {
    }

    @Override
    public void onError(String message) {
        HRLogUtil.e(message);
    }
    
}
