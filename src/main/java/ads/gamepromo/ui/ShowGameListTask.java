/*
 * Runnable that creates a GameListDialog for the given activity and shows it; run it on the
 * activity's UI thread.
 */
package ads.gamepromo.ui;

import android.app.Activity;

public final class ShowGameListTask implements Runnable {

    public final Activity activity;

    public ShowGameListTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new GameListDialog(activity).show();
    }
}
