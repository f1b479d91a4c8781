/*
 * Relays the banner listener callbacks of b_2 to AppActivity.sendBannerCallback: b, c and d send
 * the SHOW, CLICK and CLOSE ordinals with ATAdInfo.toString(). Both AdError callbacks only log,
 * and a() and a(ATAdInfo) do nothing.
 */
package com.galmelor.hr;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

final class BannerAdListener implements com.anythink.banner.api.b_2 {
    @Override
    public void a() {
    }

    @Override
    public void a(ATAdInfo entity) {

    }

    @Override
    public void b(ATAdInfo entity) {
        // Codes are AD_CODE ordinals, so reordering that enum changes every number sent.
        AppActivity.activity.sendBannerCallback(AppActivity.AD_CODE.SHOW.ordinal(),entity.toString());
    }


    @Override
    public void c(ATAdInfo entity) {
        AppActivity.activity.sendBannerCallback(AppActivity.AD_CODE.CLICK.ordinal(),entity.toString());
    }

    @Override
    public void d(ATAdInfo entity) {
        AppActivity.activity.sendBannerCallback(AppActivity.AD_CODE.CLOSE.ordinal(),entity.toString());
    }

    @Override
    public void a(AdError aTAdError) {
        Log.e("banner_init_TopOn", "onBannerAutoRefreshFail:" + aTAdError.getFullErrorInfo());

    }

    @Override
    public void b(AdError aTAdError) {
        Log.e("banner_init_TopOn", "onBannerFailed:" + aTAdError.getFullErrorInfo());
    }
}
