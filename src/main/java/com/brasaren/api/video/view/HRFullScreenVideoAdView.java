/*
 * Full-screen video ad container that holds an HRVideoAdView with title, download, skip and volume
 * widgets, and ties playback to window state. Losing focus or detaching stops the video; regaining
 * focus restarts it unless isPaused is set, and reapplies the mute setting. On an ad click,
 * installOrDownloadApp opens the advertised app if it is installed, or downloads its APK into a
 * private cache folder and hands completion to ApkInstallCallback. Fields are public and filled
 * from outside, so adInfo must be set before that method runs.
 */
package com.brasaren.api.video.view;

import ads.common.util.ResourceIdResolver;

import adv.report.AdvReporter;

import sdk.ad.core.video.model.AdInfo;
import sdk.ad.core.video.listener.AdEventListener;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.FileUtil;

import java.io.File;

public class HRFullScreenVideoAdView extends FrameLayout {
    public HRVideoAdView videoView;

    public TextView titleText;
    public TextView downloadText;
    public TextView skipText;
    public ImageView volumeIcon;

    /**
     * isPaused blocks the automatic restart on focus gain, and isMuted chooses which mute call and
     * icon are reapplied at that point.
     */
    public boolean isPaused = false;
    public boolean isMuted = false;


    public AdEventListener adEventListener;

    public HRFullScreenVideoAdView(@NonNull Context context) {
        super(context);
    }


    public void setAdEventListener(AdEventListener listener){
        this.adEventListener = listener;
    }

    public AdInfo adInfo;

    public boolean isAttached;

    public void installOrDownloadApp(){
        // An app that is already installed is simply opened, with no event reported and no
        // download.
        if (ApkUtil.checkAppInstalled(getContext(),adInfo.packageName)){
            ApkUtil.openApp(getContext(),adInfo.packageName);
        }else {
            String apkName = adInfo.md5 + ".apk";
            // The name built from md5 must contain no path separator, so the file always lands
            // directly in the cache folder; otherwise the method returns without reporting or
            // downloading.
            if (!apkName.equals(new File(apkName).getName())) {
                return;
            }
            AdvReporter.reportEvent(getContext(), adInfo.productId, adInfo.advId, adInfo.planId, 1, adInfo.gameName);
            File apkFile = new File(FileUtil.getCacheDir(getContext(),"hrFullScreenVideo"), apkName);
            OkhttpNetwork.DownloadFile(adInfo.url, apkFile, new ApkInstallCallback(this, apkFile));
        }

    }

    public void stopVideo(){
        if (videoView != null){
            // Reporting 0,0 resets any progress display before the pause, and pause is called only
            // while the video is playing.
            if (videoView.progressListener!=null){//清理重置数据
                videoView.progressListener.onProgress(0,0);
            }
            if (videoView.isPlaying()){
                videoView.pause();
            }
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopVideo();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // 窗口获取焦点时的处理逻辑
            if (videoView != null){
                // Playback restarts only when the video is neither flagged paused nor already
                // playing; volumeIcon must be set whenever videoView is, because it is
                // dereferenced here.
                if (!isPaused && !videoView.isPlaying()){
                    videoView.start();
                }
                if (isMuted){
                    videoView.mute();
                    volumeIcon.setImageResource(ResourceIdResolver.getDrawableId(getContext(),"hrsdk_fullscreen_video_volume_off"));
                }else {
                    videoView.unmute();
                    volumeIcon.setImageResource(ResourceIdResolver.getDrawableId(getContext(),"hrsdk_fullscreen_video_volume_up"));
                }
            }
        } else {
            // 窗口失去焦点时的处理逻辑
            stopVideo();
        }
    }
}
