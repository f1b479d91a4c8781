/*
 * Swallows Back presses for a dialog: returning true for KEYCODE_BACK marks the event handled, so
 * Back never dismisses it, while other keys pass through.
 */
package app.reward.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements android.content.DialogInterface.OnKeyListener {
    public BackKeyListener(RewardDownloadDialog rewardDownloadDialog) {
        super();
    }

    @Override
    public boolean onKey(final DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
