/*
 * Stand-in for the TopOn splash ad. No network: a load answers on the main thread; a show puts a
 * plain placeholder into the container, reports the show, and dismisses after the fetch timeout
 * the ad was made with. A tap on it reports a click.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATSplashAdListener listener;
    private final int timeout;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashAdListener listener, int timeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.timeout = timeout;
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Object localExtra) {
    }

    /**
     * This stub drops the extras, unlike TopOn, which passes them on when the ad loads.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        main.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onNoAdError(new AdError("load failed: the placement id is empty"));
            } else {
                ready = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        TextView splash = new TextView(activity);
        splash.setText("Splash Ad");
        splash.setTextSize(32);
        splash.setGravity(Gravity.CENTER);
        splash.setTextColor(Color.WHITE);
        splash.setBackgroundColor(Color.rgb(200, 80, 40));
        splash.setOnClickListener(v -> listener.onAdClick(info));
        container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(() -> listener.onAdShow(info));
        // This stub reuses the fetch timeout as the splash's on-screen time; in TopOn it only
        // limits the load, and the dismiss follows a skip or countdown.
        main.postDelayed(() -> listener.onAdDismiss(info), timeout);
    }

    public void onDestory() {
        main.removeCallbacksAndMessages(null);
    }
}
