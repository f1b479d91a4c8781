/*
 * Extends f and overrides only a(view, info), which prints the ATAdInfo to standard output; every
 * other member is inherited from f.
 */
package com.galmelor.hr;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;

class NativeAdProgressListener extends com.anythink.nativead.api.f {
    final NativeAdShowRunnable owner;
    NativeAdProgressListener(NativeAdShowRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void a(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        System.out.println("原生广告, Progress" + atAdInfo.toString());
    }
}
