/*
 * Stand-in for the TopOn native ad loader (obfuscated name, as the app spells it). No network:
 * c(), the load, answers on the main thread; a() hands out the loaded ad once.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.AdError;

import java.util.Map;

public class d_2 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final j listener;
    private r loaded;

    public d_2(Context context, String placementId, j listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void a(Map<String, Object> localExtra) {
    }

    public void c() {
        main.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.a(new AdError("load failed: the placement id is empty"));
            } else {
                loaded = new r(context, placementId);
                listener.a();
            }
        });
    }

    public r a() {
        r ad = loaded;
        loaded = null;
        return ad;
    }
}
