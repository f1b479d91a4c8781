package sdk.ad.core.video.listener;

import adv.listener.RewardCallback;

/**
 * The reward screen's side of its download dialog.
 */
public interface VideoDialogListener extends RewardCallback {
}
