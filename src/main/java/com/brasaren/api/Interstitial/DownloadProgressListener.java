/*
 * Bridges download callbacks to the UI: each progress value is wrapped in a
 * DownloadProgressRunnable and posted to the main-thread handler, so the activity's button is only
 * touched on the UI thread.
 */
package com.brasaren.api.Interstitial;

import adv.cache.MainThreadPoster;

public class DownloadProgressListener implements sdk.core.impl.download.DownloadListener {

    public final DownloadClickListener clickListener;

    public DownloadProgressListener(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onProgress(int progress) {
        MainThreadPoster.getInstance().handler.post(new DownloadProgressRunnable(this, progress));
    }

    @Override
    public void onError(String message) {

    }
}
