/*
 * Screen width in pixels, and the activity behind a context.
 */
package com.brasaren.api.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The activity behind the context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        // An Application is a ContextWrapper whose base is not one, so the loop ends there and
        // returns null; a theme wrapper around an activity unwraps to that activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
