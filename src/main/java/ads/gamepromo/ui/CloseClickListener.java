/*
 * Click listener that closes the GameListDialog it was built with by calling dismiss.
 */
package ads.gamepromo.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final GameListDialog dialog;

    public CloseClickListener(GameListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
