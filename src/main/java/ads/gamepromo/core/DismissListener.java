/*
 * When the list dialog closes, finds the tracker fragment that ShowAndTrackRunnable attached for
 * it and reports the dismissal to its DialogLifecycle. The fragment tag is the tracker prefix plus
 * the dialog's identity hash, so both classes reach the same fragment for the same AlertDialog. A
 * FragmentActivity goes through the support fragment manager and any other Activity through the
 * platform one; both branches create the lifecycle if the fragment has none.
 */
package ads.gamepromo.core;

import ads.lifecycle.tracker.DialogLifecycle;
import ads.lifecycle.tracker.DialogTracker;
import ads.lifecycle.tracker.LegacyDialogFragment;
import ads.lifecycle.tracker.SupportDialogFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final ShowAndTrackRunnable task;
    public DismissListener(ShowAndTrackRunnable showAndTrackRunnable) {
        this.task = showAndTrackRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback's context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) task.callback.context;
        AlertDialog alertDialog = task.callback.dialog.dialog;
        DialogTracker tracker =DialogTracker.Holder.INSTANCE;
        if (tracker == null) {
            throw null;
        } else if (activity != null && alertDialog != null) {
            // This key is computed the same way as in ShowAndTrackRunnable; a dialog whose
            // identity hash is 123456 gets the prefix followed by 123456 in both places.
            String tag = tracker.prefix + System.identityHashCode(alertDialog);
            DialogLifecycle lifecycle;
            if (activity instanceof FragmentActivity) {
                SupportDialogFragment fragment = tracker.findOrCreate(((FragmentActivity)activity).getSupportFragmentManager(), tag, true);
                // Unlike the show path, this lookup passes true and may return null, in which case
                // the dismissal is not reported.
                if (fragment == null) {
                    return;
                }

                if (fragment.lifecycle == null) {
                    fragment.lifecycle = new DialogLifecycle(activity, alertDialog);
                }

                lifecycle = fragment.lifecycle;
            } else {
                LegacyDialogFragment fragment = tracker.findOrCreate(activity.getFragmentManager(), tag, true);
                if (fragment == null) {
                    return;
                }

                if (fragment.lifecycle == null) {
                    fragment.lifecycle = new DialogLifecycle(activity, alertDialog);
                }

                lifecycle = fragment.lifecycle;
            }


            lifecycle.controller.onDismissed();
        }
    }
}
