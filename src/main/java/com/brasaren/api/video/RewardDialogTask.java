package com.brasaren.api.video;

import app.reward.dialog.RewardDownloadDialog;
import sdk.ad.core.video.model.AdDialogInfo;

public class RewardDialogTask implements Runnable{
    public final RewardEventRelay rewardEvent;
    public RewardDialogTask(RewardEventRelay _event){
        this.rewardEvent = _event;
    }
    /**
     * Each run builds a new dialog from the relay's ad fields. It adds the dialog through the
     * reward activity's fragment manager under the tag "VideoDialogFragment", allowing state loss:
     * a stopped screen shows it when it starts again, a destroyed one drops it.
     */
    @Override
    public void run() {
        RewardDownloadDialog iAddDialog = new RewardDownloadDialog();
        iAddDialog.adInfo =  new AdDialogInfo(rewardEvent.gameName,rewardEvent.introduction,
                rewardEvent.iconPath,rewardEvent.url,rewardEvent.advId,rewardEvent.planId,
                rewardEvent.productId,rewardEvent.md5,rewardEvent.packageName);
        iAddDialog.rewardHost = new RewardDialogCallback(this);
        rewardEvent.activity.getSupportFragmentManager().beginTransaction().add(iAddDialog,"VideoDialogFragment").commitAllowingStateLoss();
    }
}
