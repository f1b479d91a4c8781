/*
 * A Runnable that sets the banner view held in AppActivity's shared static field to VISIBLE or
 * GONE.
 */
package com.galmelor.hr;

import android.view.View;

/**
 * Shows or hides the banner view; views may only change on the UI thread.
 */
class BannerVisibilityRunnable implements Runnable {
    final boolean visible;
    BannerVisibilityRunnable(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void run() {
        AppActivity.bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
