/*
 * Stand-in for an obfuscated outside call in AppActivity.initHrSdk whose purpose is unknown: the
 * two members the app calls, doing nothing.
 */
package d.g.a;

import android.app.Activity;

public class g {
    public static g a(Activity activity) {
        return new g();
    }

    public void a() {
    }
}
