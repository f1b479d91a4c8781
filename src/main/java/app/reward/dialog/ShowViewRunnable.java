/*
 * Posted by onCreateView with a three-second delay; when run, it makes the dialog's close view
 * visible. The dialog argument is not kept.
 */
package app.reward.dialog;

import android.view.View;
import android.widget.TextView;

public class ShowViewRunnable implements Runnable {
    public final TextView textView;

    public ShowViewRunnable(RewardDownloadDialog rewardDownloadDialog, TextView textView) {
        super();
        this.textView =textView;
    }

    @Override
    public void run() {
        this.textView.setVisibility(View.VISIBLE);

    }
}
