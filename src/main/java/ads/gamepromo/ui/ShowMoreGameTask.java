/*
 * Runnable that creates an AdDialog for the given activity and shows it; run it on the UI thread.
 */
package ads.gamepromo.ui;

import android.app.Activity;

public final class ShowMoreGameTask implements Runnable {

    public final Activity activity;

    public ShowMoreGameTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new AdDialog(activity).show();
        
    }
    
}
