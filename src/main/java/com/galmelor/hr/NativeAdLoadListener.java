/*
 * Logs native ad load success and failure, the latter with the error's full info, under the tag
 * initNativeAd_TopOn; no game callback is sent.
 */
package com.galmelor.hr;

import android.util.Log;

import com.anythink.core.api.AdError;

class NativeAdLoadListener implements com.anythink.nativead.api.j {
    final AppActivity activity;
    NativeAdLoadListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.i("initNativeAd_TopOn", "onNativeAdLoaded");
    }

    @Override
    public void a(AdError adError) {
        Log.i("initNativeAd_TopOn", "onNativeAdLoadFail:" + adError.getFullErrorInfo());
    }
}
