/*
 * Relays the ATAdInfo and AdError callbacks of d.a.e.b.m to AppActivity.sendInterstitialCallback
 * as an AD_CODE ordinal plus text. Both AdError callbacks send ERROR with getFullErrorInfo(),
 * while d, e, b(ATAdInfo) and c send SHOW, CLICK, COMPLETE and CLOSE with ATAdInfo.toString(). a()
 * and a(ATAdInfo) do nothing.
 */
package com.galmelor.hr;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

final class InterstitialAdListener implements d.a.e.b.m {
    @Override
    public void a() {
    }

    @Override
    public void a(ATAdInfo entity) {
    }

    @Override
    public void a(AdError aTAdError) {
        AppActivity.activity.sendInterstitialCallback(AppActivity.AD_CODE.ERROR.ordinal(),aTAdError.getFullErrorInfo());

    }
    @Override
    public void b(AdError aTAdError) {
        AppActivity.activity.sendInterstitialCallback(AppActivity.AD_CODE.ERROR.ordinal(),aTAdError.getFullErrorInfo());
    }

    /**
     * Callback when an Ad is closed.
     */
    @Override
    public void c(ATAdInfo entity) {
        // Cleared before the CLOSE callback is requested, so getInterstitialShow already reads
        // false at that point.
        AppActivity.interstitialVisible = false;
        AppActivity.activity.sendInterstitialCallback(AppActivity.AD_CODE.CLOSE.ordinal(),entity.toString());
        // Calls interstitialAd.b() after the CLOSE callback, the same call ATInterstitial_TopOn
        // makes when a() returns false.
        AppActivity.interstitialAd.b();
    }

    @Override
    public void d(ATAdInfo entity) {
        AppActivity.activity.sendInterstitialCallback(AppActivity.AD_CODE.SHOW.ordinal(),entity.toString());
    }

    @Override
    public void e(ATAdInfo entity) {
        AppActivity.activity.sendInterstitialCallback(AppActivity.AD_CODE.CLICK.ordinal(),entity.toString());
    }

    @Override
    public void b(ATAdInfo entity) {
        AppActivity.activity.sendInterstitialCallback(AppActivity.AD_CODE.COMPLETE.ordinal(),entity.toString());
    }
}
