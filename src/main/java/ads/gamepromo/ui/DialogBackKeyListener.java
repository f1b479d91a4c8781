/*
 * Consumes back key events for GameListDialog by returning true, without checking the key action;
 * the dialog passed to the constructor is not kept.
 */
package ads.gamepromo.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public DialogBackKeyListener(GameListDialog dialog) {
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //屏蔽back实践
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
