/*
 * Consumes back key events for AdDialog by returning true, without checking the key action, so
 * both the press and the release are swallowed; the dialog passed to the constructor is not kept.
 */
package ads.gamepromo.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyBlocker implements DialogInterface.OnKeyListener {
    public BackKeyBlocker(AdDialog dialog) {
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
