/*
 * Stand-in for the TopOn interstitial ad (obfuscated name, as the app spells it). No network: a
 * load answers on the main thread, and a show of a loaded ad reports show, then close.
 * b(): load; a(): ready; a(Activity): show; a(m): listener.
 */
package d.a.e.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class k {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private m listener;
    private boolean ready;

    public k(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(m listener) {
        this.listener = listener;
    }

    public boolean a() {
        return ready;
    }

    public void b() {
        main.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.a(new AdError("load failed: the placement id is empty"));
            } else {
                ready = true;
                listener.a();
            }
        });
    }

    public void a(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        main.post(() -> {
            listener.d(info);
            listener.c(info);
        });
    }
}
