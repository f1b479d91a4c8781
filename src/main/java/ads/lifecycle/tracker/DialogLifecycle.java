/*
 * Pairs a dialog with the activity that shows it. The Controller's showing flag is set by onShown
 * and cleared by onDismissed, and a fragment's onDestroy uses it to dismiss a dialog that is still
 * open.
 */
package ads.lifecycle.tracker;

import android.app.Activity;
import android.app.Dialog;

/**
 * One tracked dialog. Its controller hears the dialog's show and dismiss and the activity's end,
 * and dismisses a dialog still showing when the activity is destroyed.
 */
public class DialogLifecycle {
    public final Activity activity;
    public final Dialog dialog;
    public final Controller controller = new Controller();

    public DialogLifecycle(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public class Controller {
        public boolean showing;

        public void onShown() {
            showing = true;
        }

        public void onDismissed() {
            showing = false;
        }

        public void onDestroy() {
            // Both checks must hold, so a dialog that closed without onDismissed is not dismissed
            // twice.
            if (showing && dialog.isShowing()) {
                dialog.dismiss();
            }
            showing = false;
        }
    }
}
