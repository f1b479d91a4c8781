/*
 * Turns device tilt readings into the player's orientation state and the activity's requested
 * orientation, entering or leaving full screen as needed. Nothing happens without a player or a
 * hosting activity, and the listener acts only when the view is not locked and config.autoRotate
 * is on. currentOrientation holds 1 for portrait, 2 for landscape and 3 for reverse landscape,
 * matching what each branch requests.
 */
package com.brasaren.api.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.brasaren.api.util.ScreenUtil;

public class VideoOrientationListener extends OrientationEventListener {
    public final BaseVideoView videoView;

    public VideoOrientationListener(BaseVideoView videoView, Context context) {
        super(context);
        this.videoView = videoView;
    }


    @Override
    public void onOrientationChanged(int orientation) {
        if (videoView.player == null) {
            return;
        }
        Activity activity = ScreenUtil.scanForActivity(videoView.getContext());
        if (activity == null) {
            return;
        }
        // Readings are in degrees, and only 340–359 counts as upright, so 0–20, the gaps between
        // the bands, and the unknown value -1 all change nothing.
        if (orientation >= 340) {
            if (!videoView.isLocked && videoView.config.autoRotate) {
                int current = videoView.currentOrientation;
                if (current != 1) {
                    // The view is cast to HRVideoAdView. If it is landscape but not full screen,
                    // only the state is reset; otherwise the activity is forced to portrait and
                    // full screen ends.
                    if ((current == 2 || current == 3) && !((HRVideoAdView) videoView).isFullScreen) {
                        videoView.currentOrientation = 1;
                    } else {
                        // 强制旋转为竖屏
                        videoView.currentOrientation = 1;
                        try {
                            activity.setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        videoView.stopFullScreen();
                    }
                }
                // 当前为竖屏不处理
            }
        } else if (orientation >= 260 && orientation <= 280 && !videoView.isLocked && videoView.config.autoRotate) {
            // 横屏，屏幕顶部在左边
            int current = videoView.currentOrientation;
            if (current == 2) {
                return;
            }
            // Full screen while still recorded as portrait only updates the state and leaves the
            // activity orientation untouched.
            if (current == 1 && ((HRVideoAdView) videoView).isFullScreen) {
                // 当前为竖屏，不做处理只修改状态
                videoView.currentOrientation = 2;
                return;
            }
            videoView.currentOrientation = 2;
            // For example, at 275 degrees with current 1 and no full screen, the state becomes 2,
            // full screen starts, and landscape is requested only if isFullScreen is now true.
            if (!((HRVideoAdView) videoView).isFullScreen) {
                videoView.startFullScreen();
            }
            if (((HRVideoAdView) videoView).isFullScreen) {
                activity.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (orientation >= 70 && orientation <= 90 && !videoView.isLocked && videoView.config.autoRotate) {
            // 横屏，屏幕顶部在右边
            int current = videoView.currentOrientation;
            if (current == 3) {
                return;
            }
            if (current == 1 && ((HRVideoAdView) videoView).isFullScreen) {
                // 当前为竖屏，不做处理只修改状态
                videoView.currentOrientation = 3;
                return;
            }
            videoView.currentOrientation = 3;
            if (!((HRVideoAdView) videoView).isFullScreen) {
                videoView.startFullScreen();
            }
            // Here reverse landscape is requested whether or not full screen actually started.
            activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }
}
