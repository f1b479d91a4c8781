/*
 * With show true, makes adContainer visible. When nativeAdLoader exists and its a() returns an ad,
 * it stores that ad in AppActivity.nativeAd, attaches both listeners, and passes nativeAdView and
 * a new NativeRender to the ad's two a(...) calls. With show false it only hides the container.
 */
package com.galmelor.hr;

import android.util.Log;
import android.view.View;

import com.anythink.nativead.api.r;

class NativeAdShowRunnable implements Runnable {
    final AppActivity activity;
    final boolean show;
    NativeAdShowRunnable(AppActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        if (show) {
            AppActivity.adContainer.setVisibility(View.VISIBLE);
            // The container is already visible here, so a missing loader or a null ad still leaves
            // an empty container shown.
            if(AppActivity.nativeAdLoader == null)
                return;
            r bind = AppActivity.nativeAdLoader.a();
            NativeRender render = new NativeRender(AppActivity.activity);
            if(bind != null) {
                AppActivity.nativeAd = bind;
               AppActivity.nativeAd.a(new NativeAdInteractionListener(this));
                AppActivity.nativeAd.a(new NativeAdProgressListener(this));
                try {
                    bind.a(AppActivity.nativeAdView, render);
                } catch (Exception e) {
                    Log.e("原生广告", "error : " + e.getMessage());
                    e.printStackTrace();
                }
                // Runs even when the call above threw, since the catch only logs.
                bind.a(AppActivity.nativeAdView, render.getRenderedViews(), null);
            }
        } else {
            // GONE also frees the container's layout space, unlike INVISIBLE.
            AppActivity.adContainer.setVisibility(View.GONE);
        }
    }
}
