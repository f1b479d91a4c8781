/*
 * Reveals the full-screen ad's bottom bar and plays the animation it was given on that bar. The
 * bar and the animation are fixed when the object is built.
 */
package sdk.ad.core.video.action;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.brasaren.api.video.view.HRFullScreenVideoAdView;

/**
 * Slides the full-screen video ad's bottom bar in.
 */
public class FullScreenBottomBarRunnable implements Runnable {
    public final HRFullScreenVideoAdView adView;
    public final LinearLayout bottomLayout;
    public final Animation animation;

    public FullScreenBottomBarRunnable(HRFullScreenVideoAdView adView, LinearLayout bottomLayout, Animation animation) {
        this.adView = adView;
        this.bottomLayout = bottomLayout;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Visibility is set before the animation starts, because an animation started on a GONE
        // view is never drawn.
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(animation);
    }
}
