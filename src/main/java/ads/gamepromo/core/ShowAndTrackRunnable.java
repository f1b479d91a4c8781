/*
 * Runs on the UI thread after a successful list reply: builds MoreGameDialog2, shows it full
 * screen with no dimming and loads the background image. It then attaches a DialogLifecycle to a
 * tracker fragment keyed by the tracker prefix and the dialog's identity hash, reports onShown,
 * and installs DismissListener, which computes the same key to report the dismissal.
 */
package ads.gamepromo.core;

import ads.lifecycle.tracker.DialogLifecycle;
import ads.lifecycle.tracker.DialogTracker;
import ads.lifecycle.tracker.LegacyDialogFragment;
import ads.lifecycle.tracker.SupportDialogFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brasaren.api.bean.MoreGameBean2;
import com.brasaren.api.common.CommonUtils;

public class ShowAndTrackRunnable implements Runnable {
    public final MoreGameBean2Callback callback;
    public final MoreGameBean2 bean;

    public ShowAndTrackRunnable(MoreGameBean2Callback callback, MoreGameBean2 bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Must come first, because it creates the dialog and backgroundView that the following
        // lines use.
        callback.dialog.show(callback.context, bean);
       // Dimming is turned off before show, and the full-screen layout is applied once the dialog
       // is showing.
       callback.dialog.dialog.getWindow().setDimAmount(0f);
        callback.dialog.dialog.show();

        callback.dialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CommonUtils.loadImage(new Object[]{bean.data.bg, callback.dialog.backgroundView});


        // The cast requires the callback's context to be an Activity.
        Activity activity = (Activity) callback.context;
        AlertDialog alertDialog = callback.dialog.dialog;

        DialogTracker tracker = DialogTracker.Holder.INSTANCE;
        if (tracker == null) {
            throw null;
        } else {
            DialogTracker.checkNotNull(activity, "activity is null");
            DialogTracker.checkNotNull(alertDialog, "dialog is null");
            String tag = tracker.prefix + System.identityHashCode(alertDialog);
            DialogLifecycle lifecycle;
            if (activity instanceof FragmentActivity) {
                // This lookup passes false and uses the result without a null check, whereas
                // DismissListener passes true and checks for null.
                SupportDialogFragment fragment = tracker.findOrCreate(((FragmentActivity)activity).getSupportFragmentManager(), tag, false);
                if (fragment.lifecycle == null) {
                    fragment.lifecycle = new DialogLifecycle(activity, alertDialog);
                }

                lifecycle = fragment.lifecycle;
            } else {
                LegacyDialogFragment fragment = tracker.findOrCreate(activity.getFragmentManager(), tag, false);
                if (fragment.lifecycle == null) {
                    fragment.lifecycle = new DialogLifecycle(activity, alertDialog);
                }

                lifecycle = fragment.lifecycle;
            }


            lifecycle.controller.onShown();
            // Replaces any earlier dismiss listener on this dialog; DismissListener reaches the
            // dialog and context through this runnable's callback.
            callback.dialog.dialog.setOnDismissListener(new DismissListener(this));
        }
    }
}
