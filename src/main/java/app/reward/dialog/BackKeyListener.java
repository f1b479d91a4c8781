package app.reward.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class BackKeyListener implements android.content.DialogInterface.OnKeyListener {
    public BackKeyListener(RewardDownloadDialog rewardDownloadDialog) {
        super();
    }

    @Override
    public boolean onKey(final DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return i == 4;
    }
}
