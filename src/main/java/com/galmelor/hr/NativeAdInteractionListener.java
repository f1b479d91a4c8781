/*
 * Relays native ad view events to the static AppActivity.sendNativeAdCallback. b(view, info) calls
 * nativeAdLoader.c() and stores the ATAdInfo, which a(view) then sends as COMPLETE and b(view) as
 * SHOW. a(view, info) sends CLICK using its own argument.
 */
package com.galmelor.hr;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;

class NativeAdInteractionListener implements com.anythink.nativead.api.h {
    final NativeAdShowRunnable owner;
    /**
     * Null until b(view, info) runs; a(view) and b(view) call toString() on it, so they throw
     * NullPointerException if they come first.
     */
    ATAdInfo adInfo;

    NativeAdInteractionListener(NativeAdShowRunnable owner) {
        this.owner = owner;
        adInfo = null;
    }

    @Override
    public void a(ATNativeAdView atNativeAdView) {
        AppActivity.sendNativeAdCallback(AppActivity.AD_CODE.COMPLETE.ordinal(), adInfo.toString());
    }

    @Override
    public void a(ATNativeAdView atNativeAdView, int i) {

    }

    @Override
    public void a(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        AppActivity.sendNativeAdCallback(AppActivity.AD_CODE.CLICK.ordinal(), atAdInfo.toString());
    }

    @Override
    public void b(ATNativeAdView atNativeAdView) {
        AppActivity.sendNativeAdCallback(AppActivity.AD_CODE.SHOW.ordinal(), adInfo.toString());
    }

    @Override
    public void b(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        AppActivity.nativeAdLoader.c();
        adInfo = atAdInfo;
    }
}
