package com.brasaren.api.Interstitial;

import adv.cache.MainThreadPoster;

public class DownloadProgressListener implements sdk.core.impl.download.DownloadListener {

    public final DownloadClickListener clickListener;

    public DownloadProgressListener(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onProgress(int progress) {
        MainThreadPoster poster = MainThreadPoster.getInstance();
        DownloadProgressRunnable runnable = new DownloadProgressRunnable(this, progress);
        poster.handler.post(runnable);
    }

    @Override
    public void onError(String message) {

    }
}
