/*
 * Links the download dialog back to the task that created it; it declares no methods itself.
 */
package com.brasaren.api.video;

import sdk.ad.core.video.listener.VideoDialogListener;

public class RewardDialogCallback implements VideoDialogListener{
    public final RewardDialogTask showTask;

    public RewardDialogCallback(RewardDialogTask showTask){
        this.showTask = showTask;
    }
}
