/*
 * Stand-in for the TopOn native ad (obfuscated name, as the app spells it): one video offer.
 * a(view, renderer) renders it through the app's renderer; a(view, clickViews, params), the
 * prepare step, makes the click views report clicks and reports the impression, then the video's
 * start and end.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

import d.a.f.c.a.a_2;

public class r {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ATAdInfo info;
    private final a_2 data;
    private h listener;

    public r(Context context, String placementId) {
        this.context = context;
        this.info = new ATAdInfo(placementId);
        this.data = new a_2(context);
    }

    public void a(h listener) {
        this.listener = listener;
    }

    public void a(f progressListener) {
    }

    public void a(ATNativeAdView view, e<a_2> renderer) {
        View adView = renderer.a(context, info.getNetworkFirmId());
        view.removeAllViews();
        view.addView(adView);
        renderer.a(adView, data);
    }

    public void a(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams params) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.a(view, info));
        }
        main.post(() -> {
            listener.b(view, info);
            listener.b(view);
            listener.a(view);
        });
    }
}
