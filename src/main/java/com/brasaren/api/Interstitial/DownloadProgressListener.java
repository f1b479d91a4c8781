package com.brasaren.api.Interstitial;

import adv.cache.MainThreadPoster;

public class DownloadProgressListener implements app.download.DownloadListener {

    public final DownloadClickListener clickListener;

    public DownloadProgressListener(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onProgress(int progress) {
        MainThreadPoster poster = MainThreadPoster.getInstance();
        DownloadProgressRunnable runnable = new DownloadProgressRunnable(this, progress);
        poster.mainHandler.post(runnable);
    }

    @Override
    public void onError(String message) {

    }
}
