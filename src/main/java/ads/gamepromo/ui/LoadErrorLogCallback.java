/*
 * Download listener that ignores progress and only logs the error text through HRLogUtil.
 */
package ads.gamepromo.ui;

import sdk.core.impl.download.DownloadListener;

import com.brasaren.api.util.HRLogUtil;

//下载结果分发器
public final class LoadErrorLogCallback implements DownloadListener {
    @Override
    public void onProgress(int progress) {
    }

    /**
     * There is no load callback to notify, so an error is only logged.
     */
    @Override
    public void onError(String err) {
        //没有onload接口,出错就打印日志即可
        HRLogUtil.e(err);
    }
}
