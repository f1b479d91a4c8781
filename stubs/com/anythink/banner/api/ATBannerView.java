/*
 * Stand-in for the TopOn banner view. No network: a(), the load, answers on the main thread and
 * shows a plain placeholder banner inside this view; a tap on it reports a click.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String placementId;
    private b_2 listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void a() {
        main.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.b(new AdError("load failed: the placement id is empty"));
                return;
            }
            listener.a();
            ATAdInfo info = new ATAdInfo(placementId);
            TextView banner = new TextView(getContext());
            banner.setText("Banner Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.rgb(30, 90, 160));
            banner.setOnClickListener(v -> listener.c(info));
            removeAllViews();
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, 150));
            listener.b(info);
        });
    }
}
