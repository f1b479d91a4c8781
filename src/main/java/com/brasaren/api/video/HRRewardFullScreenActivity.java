/*
 * Shows a rewarded video ad from the launching intent's extras. It builds the same kind of screen
 * as the full-screen ad: the layout is inflated into a root frame, a bottom bar gets the icon,
 * name, introduction and an open-or-download button, and the video path starts playing. The whole
 * setup runs only when extras are present. Ad events go through a RewardEventRelay, which also
 * receives the ad strings so it can offer a download dialog when the video completes and finish
 * this screen on close. onDestroy clears the static adListener and releases the player.
 */
package com.brasaren.api.video;

import sdk.ad.core.video.config.PlayerConfig;
import sdk.ad.core.video.model.AdInfo;
import sdk.ad.core.video.listener.AdEventListener;
import sdk.ad.core.video.action.RewardSwitchListener;
import sdk.ad.core.video.action.RewardIconClickListener;
import sdk.ad.core.video.action.RewardAdClickListener;
import sdk.ad.core.video.action.RewardDownloadClickListener;
import sdk.ad.core.video.action.RewardVolumeClickListener;
import sdk.ad.core.video.action.RewardPlayerListener;
import sdk.ad.core.video.action.RewardBottomBarRunnable;
import sdk.ad.core.video.action.RewardProgressListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaren.api.activity.BaseVideoActivity;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.FileUtil;
import com.brasaren.api.video.base.HRVideoAdController;
import com.brasaren.api.video.view.HRRewardVideoAdView;
import com.brasaren.api.video.view.HRVideoAdView;

import java.io.File;

public class HRRewardFullScreenActivity extends BaseVideoActivity {
    /**
     * Stays null when the activity starts without extras, which the check in onDestroy allows for.
     */
    public HRRewardVideoAdView adView;
    /**
     * Shared by all instances and read by RewardEventRelay, which skips forwarding while it is
     * null.
     */
    public static AdEventListener adListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This class sets no content view, so the root frame below is looked up in whatever view
        // super.onCreate left in place.
        super.onCreate(savedInstanceState);

        //布局容纳的范围
        String rootId = "hradv_rewardvideo_rootAd";
        int resIdRoot = getResources().getIdentifier(rootId,"id",getPackageName());
        FrameLayout rootLayout = findViewById(resIdRoot);

        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is built: no ad view, no playback and no relay.
        if(bundle!=null){
            // Missing strings come back null; unlike the full-screen ad, no closeTime is read.
            String path = bundle.getString("path");//视频路径
            String gameName = bundle.getString("gameName");//游戏名称
            String url = bundle.getString("url");//游戏下载地址
            String iconPath = bundle.getString("iconPath");//小图标路径
            String introduction = bundle.getString("introduction");//介绍信息
            String productId = bundle.getString("productId");//游戏编号
            String md5 = bundle.getString("md5");//md5文件
            String planId = bundle.getString("planId");//计划Id
            String advId = bundle.getString("advId");//广告Id
            // These locals are kept, not only copied into adInfo, because the relay is built from
            // them again at the end.
            String packageName = bundle.getString("packageName");
            AdInfo  adInfo = new AdInfo();
            adInfo.path = path;
            adInfo.gameName = gameName;
            adInfo.url = url;
            adInfo.iconPath = iconPath;
            adInfo.introduction = introduction;
            adInfo.packageName = packageName;
            adInfo.productId = productId;
            adInfo.md5 = md5;
            adInfo.planId = planId;
            adInfo.advId = advId;

            adView = new HRRewardVideoAdView(this);

            // Leaves the ad view as the frame's only child.
            rootLayout.removeAllViews();
            rootLayout.addView(adView);
            adView.setOnClickListener(new RewardAdClickListener(adView));
            adView.adInfo = adInfo;
            int fullScreenLayout = getResources().getIdentifier("hrsdk_rewardvideo_layout","layout", this.getPackageName());
            // With attachToRoot true the returned view is adView itself, so the lookups search the
            // content inflated into it.
            View fullScreenContentView = LayoutInflater.from(this).inflate(fullScreenLayout,adView,true);

            //播放控件
            int id_fullidveo_player = getResources().getIdentifier("hrsdk_rewardvideo_player", "id", getPackageName());
            adView.videoView = fullScreenContentView.findViewById(id_fullidveo_player);
            //声音按钮
            int id_fullvideo_sound_switch = getResources().getIdentifier("hrsdk_rewardvideo_sound_switch", "id", getPackageName());
            adView.volumeIcon = fullScreenContentView.findViewById(id_fullvideo_sound_switch);
            //跳过按钮
            int id_fullvideo_countdown = getResources().getIdentifier("hrsdk_rewardvideo_countdown", "id", getPackageName());
            adView.skipText = fullScreenContentView.findViewById(id_fullvideo_countdown);
            //切换样式按钮
            int id_fullvideo_switch = getResources().getIdentifier("hrsdk_rewardvideo_switch", "id", getPackageName());
            TextView switchText = fullScreenContentView.findViewById(id_fullvideo_switch);
            //底部布局
            int id_bottom_layout = getResources().getIdentifier("hrsdk_rewardvideo_bottom_layout", "id", getPackageName());
            LinearLayout bottomLayout = fullScreenContentView.findViewById(id_bottom_layout);
            //底部图片
            int id_bottom_icon = getResources().getIdentifier("hrsdk_rewardvideo_bottom_icon", "id", getPackageName());
            // The bottom-bar parts are searched for inside bottomLayout only.
            ImageView bottomIcon = bottomLayout.findViewById(id_bottom_icon);
            //底部标题
            int id_bottom_gameName = getResources().getIdentifier("hrsdk_rewardvideo_bottom_gameName", "id", getPackageName());
            TextView bottomGame = bottomLayout.findViewById(id_bottom_gameName);
            //底部介绍
            int id_bottom_gameIntroduce = getResources().getIdentifier("hrsdk_rewardvideo_bottom_gameIntroduce", "id", getPackageName());
            TextView bottomIntroduce = bottomLayout.findViewById(id_bottom_gameIntroduce);
            //底部按钮
            int id_bottom_downloadBtn = getResources().getIdentifier("hrsdk_rewardvideo_bottom_downloadBtn", "id", getPackageName());
            adView.downloadText = bottomLayout.findViewById(id_bottom_downloadBtn);

            //赋值控件
            FileUtil.setImgByLocalFile(bottomIcon, new File(adInfo.iconPath));
            bottomGame.setText(adInfo.gameName);
            bottomIntroduce.setText(adInfo.introduction);
            //将是否安装进行判断页面上按钮显示
            if (ApkUtil.checkAppInstalled(this, adInfo.packageName)) {
                // Decided once by package name: an installed game gets the open label, and any
                // other case gets the download label.
                adView.downloadText.setText("打开试玩");
            } else {
                adView.downloadText.setText("立即下载");
            }
            //点击交换样式
            switchText.setOnClickListener(new RewardSwitchListener(adView));
            //点击图标跳转页面
            bottomIcon.setOnClickListener(new RewardIconClickListener(adView));
            //下载按钮
            adView.downloadText.setOnClickListener(new RewardDownloadClickListener(adView));
            //动画
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f,
                    Animation.RELATIVE_TO_SELF,1f, Animation.RELATIVE_TO_SELF,0f
            );
            // Slides the bar up from one full own height below to its place over 1000 ms; a 150 px
            // bar starts 150 px lower.
            animation.setDuration(1000);

            // The runnable that receives the animation is posted to run 500 ms from now.
            bottomLayout.postDelayed(new RewardBottomBarRunnable(adView,bottomLayout,animation), 500);

            //进行视频播放
            int id_fullvideo_relativePlayer = getResources().getIdentifier("hrsdk_rewardvideo_relativePlayer", "id", getPackageName());
            //播放布局
            RelativeLayout playerLayout = fullScreenContentView.findViewById(id_fullvideo_relativePlayer);
            // Makes the player container fill its parent, given as LinearLayout parameters.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            playerLayout.setLayoutParams(linearLayoutParams);
            //创建播放控制器
            HRVideoAdController hrVideoAdController = new HRVideoAdController(this);
            // Kept hidden so its controls never show, though it still gets the progress listener
            // below.
            hrVideoAdController.setVisibility(View.GONE);
            //获取播放设置
            PlayerConfig playerConfig = new PlayerConfig();
            playerConfig.enabled = true;
            adView.videoView.setPlayerConfig(new PlayerConfig(playerConfig));
            adView.videoView.setUrl(adInfo.path);
            // Starts only when the view isn't flagged paused and the player isn't already running.
            if (!adView.isPaused && !adView.videoView.isPlaying()) {
                adView.videoView.start();
            }
            adView.videoView.setVideoListener(new RewardPlayerListener(adView,adInfo,switchText));
            adView.videoView.setVideoController(hrVideoAdController);
            // Unlike the full-screen ad, this progress listener is given only the ad view.
            hrVideoAdController.setControllerListener(new RewardProgressListener(adView));
            adView.volumeIcon.setOnClickListener(new RewardVolumeClickListener(adView,this));

            //完成UI设置后进行事件中转
            adView.setAdEventListener(new RewardEventRelay(this,gameName,introduction,iconPath,url,advId,planId,productId,md5,packageName));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared listener so the static field no longer holds it and later relay events
        // are skipped.
        adListener = null;
        // adView is still null here when the activity started without extras.
        if(adView!=null && adView.videoView!=null){
            adView.videoView.release();
        }
    }
}
