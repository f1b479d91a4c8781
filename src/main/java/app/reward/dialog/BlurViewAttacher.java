/*
 * Defers building and adding the blur view until the Activity's decor view is about to draw. On
 * the first pre-draw it unregisters itself, so this runs once, then builds the view and adds it to
 * the window; returning true lets the frame draw. Without an Activity it does nothing and stays
 * registered.
 */
package app.reward.dialog;

import android.app.Activity;
import android.view.ViewTreeObserver;

public class BlurViewAttacher implements ViewTreeObserver.OnPreDrawListener {
    public final BlurDialogHelper helper;

    public BlurViewAttacher(BlurDialogHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public boolean onPreDraw() {
        Activity activity = this.helper.activity;
        if (activity != null) {
            ViewTreeObserver viewTreeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
            viewTreeObserver.removeOnPreDrawListener(this);
            this.helper.createBlurView();
            this.helper.activity.getWindow().addContentView(this.helper.blurView, this.helper.layoutParams);
        }
        return true;
    }
}
