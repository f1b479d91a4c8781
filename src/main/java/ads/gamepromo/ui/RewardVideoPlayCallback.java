/*
 * Forwards each video player event one to one to the matching HRRewardVideoListener method, and
 * calls the listener without a null check. Failed playback is flattened into a single text
 * message.
 */
package ads.gamepromo.ui;

import sdk.ad.core.video.listener.AdEventListener;

import com.brasaren.api.listener.HRRewardVideoListener;

//视频播放事件分发器
public final class RewardVideoPlayCallback implements AdEventListener {
    public final HRRewardVideoListener rewardListener;

    public RewardVideoPlayCallback(HRRewardVideoListener listener) {
        rewardListener = listener;
    }

    @Override
    public void onPlayClicked() {
        rewardListener.onRewardVideoPlayClicked();
    }

    @Override
    public void onPlayFailed(int what, int extra) {
        // The two player codes are joined into one message; for example what = 1 and extra = -10
        // give "what:1,extra:-10".
        rewardListener.onRewardVideoPlayFailed("what:"+what+",extra:"+extra);
    }

    @Override
    public void onPlayEnd() {
        rewardListener.onRewardVideoPlayEnd();
    }

    @Override
    public void onPlayStart() {
        rewardListener.onRewardVideoPlayStart();
    }

    @Override
    public void onPlayClosed() {
        rewardListener.onRewardVideoPlayClosed();
    }
}
