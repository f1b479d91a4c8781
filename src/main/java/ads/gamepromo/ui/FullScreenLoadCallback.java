/*
 * Turns download results for a full-screen video into listener load callbacks for adId, so the ad
 * counts as loaded only once its file is complete.
 */
package ads.gamepromo.ui;

import sdk.core.impl.download.DownloadListener;

import com.brasaren.api.listener.HRFullScreenVideoListener;

//下载结果分发器
public final class FullScreenLoadCallback implements DownloadListener {

    public final HRFullScreenVideoListener fullScreenListener;
    public final String adId;

    public FullScreenLoadCallback(HRFullScreenVideoListener listener, String advId) {
        fullScreenListener = listener;
        adId = advId;
    }

    @Override
    public void onProgress(int progress) {
        //下载成功后再通知 onload事件
        if (progress == 100) {
            // Only the exact value 100 counts as loaded; partial progress is not forwarded.
            fullScreenListener.onFullScreenVideoLoaded(adId);
        }
    }

    @Override
    public void onError(String error) {
        // The error text is passed to the listener unchanged, together with the ad id.
        fullScreenListener.onFullScreenVideoLoadFailed(adId, error);
    }
}
