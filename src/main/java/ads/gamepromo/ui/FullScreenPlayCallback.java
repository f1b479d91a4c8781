/*
 * Forwards each video player event one to one to the matching HRFullScreenVideoListener method. No
 * ad id is added, and the listener is called without a null check.
 */
package ads.gamepromo.ui;

import sdk.ad.core.video.listener.AdEventListener;

import com.brasaren.api.listener.HRFullScreenVideoListener;

//视频播放事件分发器
public final class FullScreenPlayCallback implements AdEventListener {
    public final HRFullScreenVideoListener fullScreenListener;

    public FullScreenPlayCallback(HRFullScreenVideoListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void onPlayClicked() {
        fullScreenListener.onFullScreenVideoPlayClicked();
    }

    @Override
    public void onPlayFailed(int what, int extra) {
        // The two player codes are joined into one message; for example what = 1 and extra = -10
        // give "what:1,extra:-10".
        fullScreenListener.onFullScreenVideoPlayFailed("what:"+what+",extra:"+extra);
    }

    @Override
    public void onPlayEnd() {
        fullScreenListener.onFullScreenVideoPlayEnd();
    }

    @Override
    public void onPlayStart() {
        fullScreenListener.onFullScreenVideoPlayStart();
    }

    @Override
    public void onPlayClosed() {
        fullScreenListener.onFullScreenVideoPlayClosed();
    }
}
