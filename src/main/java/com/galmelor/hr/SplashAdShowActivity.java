/*
 * Full-screen activity that shows a splash ad in splash_ad_container and closes itself when the ad
 * is dismissed or fails to load. onCreate stretches the container to the display's real height and
 * passes its width and height to the ad as local extras. It then shows an ad that is already
 * ready, or loads one for onAdLoaded to show. Click, show, close and error events go to
 * AppActivity.activity's GL thread as AD_CODE ordinals, so AppActivity must exist first.
 */
package com.galmelor.hr;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.HashMap;
import java.util.Map;

public class SplashAdShowActivity extends Activity implements ATSplashAdListener {
    ATSplashAd splashAd;
    FrameLayout splashContainer;
    /**
     * Guards finishOnce, so a dismiss and an error together finish the activity only once.
     */
    boolean finished = false;

    private void dispatchSplashEvent(final int eventCode, final String info) {
        AppActivity.activity.runOnGLThread(new SplashEventRunnable(this, eventCode, info));
    }

    public void finishOnce() {
        if (!finished) {
            finished = true;
            this.finish();
        }
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        dispatchSplashEvent(AppActivity.AD_CODE.CLICK.ordinal(), atAdInfo.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        dispatchSplashEvent(AppActivity.AD_CODE.CLOSE.ordinal(), atAdInfo.toString());
        finishOnce();
    }

    /**
     * Reached after loadAd in onCreate, and shows the ad in the same container.
     */
    @Override
    public void onAdLoaded() {
        splashAd.show(this, splashContainer);
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        dispatchSplashEvent(AppActivity.AD_CODE.SHOW.ordinal(), atAdInfo.toString());
    }

    @Override
    public void onNoAdError(AdError adError) {
        dispatchSplashEvent(AppActivity.AD_CODE.ERROR.ordinal(), adError.getFullErrorInfo());
        finishOnce();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.splash_ad_show);
        splashContainer = this.findViewById(R.id.splash_ad_container);
        //获取容器的宽高，作为请求参数。
        ViewGroup.LayoutParams layoutParams = splashContainer.getLayoutParams();

        Point outPoint = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.getWindowManager().getDefaultDisplay().getRealSize(outPoint);
        }
        // Below API 17, outPoint stays at (0, 0), so the container height is set to 0.
        layoutParams.height = outPoint.y;
        splashAd = new ATSplashAd(this, AppActivity.splashPlacementId, null, this, 5000);

        // key_width is the width as declared in the layout, not a measured size.
        Map<String, Object> localParams = new HashMap<>();
        //开屏容器的宽
        localParams.put("key_width", layoutParams.width);
        //开屏容器的高
        localParams.put("key_height", layoutParams.height);

        // Pass the container size to the SDK
        splashAd.setLocalExtra(localParams);


        // An ad that is already ready is shown at once; otherwise loadAd runs and onAdLoaded or
        // onNoAdError follows.
        if (splashAd.isAdReady()) {
            /**
             * Parms 1. Activity  2. container view for displaying ads
             */
            splashAd.show(this, splashContainer);
        } else {
            splashAd.loadAd();
        }

        //For preload api
        ATSplashAd.checkSplashDefaultConfigList(this, AppActivity.splashPlacementId, null);
    }

    @Override
    protected void onDestroy() {
        // Releases the splash ad however the activity ends, whether through finishOnce or
        // otherwise.
        super.onDestroy();
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }
}
