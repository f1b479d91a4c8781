package com.brasaren.api.video;

import app.reward.dialog.RewardDownloadDialog;
import sdk.ad.core.video.model.AdDialogInfo;

public class RewardDialogTask implements Runnable{
    public final RewardEventRelay rewardEvent;
    public RewardDialogTask(RewardEventRelay rewardEvent){
        this.rewardEvent = rewardEvent;
    }
    /**
     * Each run builds a new dialog from the relay's ad fields. It adds the dialog through the
     * reward activity's fragment manager under the tag "VideoDialogFragment", allowing state loss:
     * a stopped screen shows it when it starts again, a destroyed one drops it.
     */
    @Override
    public void run() {
        RewardDownloadDialog dialog = new RewardDownloadDialog();
        dialog.adInfo =  new AdDialogInfo(rewardEvent.gameName,rewardEvent.introduction,
                rewardEvent.iconPath,rewardEvent.url,rewardEvent.advId,rewardEvent.planId,
                rewardEvent.productId,rewardEvent.md5,rewardEvent.packageName);
        dialog.rewardHost = new RewardDialogCallback(this);
        rewardEvent.activity.getSupportFragmentManager().beginTransaction().add(dialog,"VideoDialogFragment").commitAllowingStateLoss();
    }
}
