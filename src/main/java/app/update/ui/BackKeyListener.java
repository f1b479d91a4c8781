/*
 * Key listener for the forced update dialog: returning true for the back key consumes it, so the
 * dialog stays open; other keys are handled normally.
 */
package app.update.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements DialogInterface.OnKeyListener {

    public BackKeyListener(UpdateDialog dialog) {
        //do nothing
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
