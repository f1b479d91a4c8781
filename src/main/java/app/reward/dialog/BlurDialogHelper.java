/*
 * Holds the blur view and the FrameLayout params that place it over the Activity content.
 * createBlurView measures the action bar, from the toolbar if set, else the support or platform
 * action bar, unless hideActionBar is true, and sets a top margin of that height so the blur
 * starts below the bar. It then creates a new HRVideoAdBlurView, which callers add to the Activity
 * window with layoutParams.
 */
package app.reward.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brasaren.api.video.blurdialog.HRVideoAdBlurView;

public class BlurDialogHelper {
    public boolean hideActionBar;
    public Toolbar toolbar;
    public FrameLayout.LayoutParams layoutParams;
    public Activity activity;
    public HRVideoAdBlurView blurView;

    public BlurDialogHelper(Activity activity) {
        super();
        this.activity=activity;
    }

    public final void createBlurView() {
        int actionBarHeight = 0;
        this.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // BlurDialogFragmentBase sets hideActionBar, so there the height stays 0 and no bar is
        // measured.
        if (!this.hideActionBar) {
            try {
                if (this.toolbar != null) {
                     actionBarHeight= this.toolbar.getHeight();
                } else {
                    if (this.activity instanceof AppCompatActivity) {
                        ActionBar supportActionBar = ((AppCompatActivity)this.activity).getSupportActionBar();

                        if (supportActionBar != null) {
                             actionBarHeight = supportActionBar.getHeight();
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        android.app.ActionBar actionBar =  this.activity.getActionBar();
                        if (actionBar != null) {
                     actionBarHeight = actionBar.getHeight();
                        }
                    }
                }
            } catch (NoClassDefFoundError e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    android.app.ActionBar actionBar = this.activity.getActionBar();
                    if (actionBar != null) {
                        actionBarHeight = actionBar.getHeight();
                    }
                }
            }
        }
        try {
            // The margin applies only before Honeycomb or for an AppCompatActivity; example: a
            // support bar 168 pixels tall gives a top margin of 168 with gravity TOP, otherwise
            // the view fills the parent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || this.activity instanceof AppCompatActivity) {
                this.layoutParams.setMargins(0, actionBarHeight, 0, 0);
                this.layoutParams.gravity = Gravity.TOP;
            }
        } catch (NoClassDefFoundError e) {
            this.layoutParams.setMargins(0, 0, 0, 0);
        }
        // A previous blurView is replaced here without being detached; onDismiss is what removes
        // it from its parent.
        this.blurView = new HRVideoAdBlurView(activity);
   }
}
