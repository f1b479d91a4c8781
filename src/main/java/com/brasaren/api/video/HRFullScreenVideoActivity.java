/*
 * Shows a full-screen video ad built from the launching intent's extras. It inflates the ad layout
 * into a root frame and fills a bottom bar with the game's icon, name, introduction and an
 * open-or-download button. It then starts playback of the video path. Clicks, playback and
 * progress are handled by listener and runnable objects that are handed the ad view, while a
 * FullScreenEventRelay forwards ad events to the static adListener and finishes this screen on
 * close. System bars are hidden on create, on resume and whenever the window regains focus;
 * onDestroy clears the listener and releases the player.
 */
package com.brasaren.api.video;

import sdk.ad.core.video.config.PlayerConfig;
import sdk.ad.core.video.model.AdInfo;
import sdk.ad.core.video.listener.AdEventListener;
import sdk.ad.core.video.action.FullScreenProgressListener;
import sdk.ad.core.video.action.FullScreenIconClickListener;
import sdk.ad.core.video.action.FullScreenSwitchListener;
import sdk.ad.core.video.action.FullScreenPlayerListener;
import sdk.ad.core.video.action.FullScreenVolumeClickListener;
import sdk.ad.core.video.action.FullScreenAdClickListener;
import sdk.ad.core.video.action.FullScreenDownloadClickListener;
import sdk.ad.core.video.action.FullScreenBottomBarRunnable;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.DeviceUtil;
import com.brasaren.api.util.FileUtil;
import com.brasaren.api.video.base.HRVideoAdController;
import com.brasaren.api.video.view.HRFullScreenVideoAdView;
import com.brasaren.api.video.view.HRVideoAdView;

import java.io.File;

public class HRFullScreenVideoActivity extends AppCompatActivity{
    /**
     * Shared by all instances; the relay drops events while it is null, so it must be set before
     * events arrive, and it is reset to null on destroy.
     */
    public static AdEventListener adListener;
    /**
     * Carries the ad info and the player, volume, skip, title and download views that the
     * listeners act on.
     */
    public HRFullScreenVideoAdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //将布局设置给当前Activity
        int layoutId = getResources().getIdentifier("hrsdk_fullscreenvideo_activity","layout",getPackageName());
        // Layouts and ids are resolved by name at run time, so the app's resources must use
        // exactly these names.
        setContentView(layoutId);

        //隐藏状态条
        DeviceUtil.HideSystemUi(this);

        //布局容纳的范围
        String rootId = "hradv_fullscreenvideo_rootAd";
        int resIdRoot = getResources().getIdentifier(rootId,"id",getPackageName());
        FrameLayout rootLayout = findViewById(resIdRoot);

        // No extra has a fallback: a missing string comes back null and a missing closeTime
        // becomes 0; iconPath must be present, since new File rejects null.
        Bundle bundle = getIntent().getExtras();
        AdInfo adInfo = new AdInfo();
        adInfo.path = bundle.getString("path");//视频路径
        adInfo.gameName = bundle.getString("gameName");//游戏名称
        adInfo.url = bundle.getString("url");//游戏下载地址
        adInfo.iconPath = bundle.getString("iconPath");//小图标路径
        adInfo.introduction = bundle.getString("introduction");//介绍信息
        adInfo.packageName = bundle.getString("packageName");//包名
        adInfo.productId = bundle.getString("productId");//游戏编号
        adInfo.md5 = bundle.getString("md5");//md5文件
        adInfo.planId = bundle.getString("planId");//计划Id
        adInfo.advId = bundle.getString("advId");//广告Id
        adInfo.closeTime = bundle.getInt("closeTime");

        adView = new HRFullScreenVideoAdView(this);

        // Empties the frame first so the ad view ends up as its only child.
        rootLayout.removeAllViews();
        rootLayout.addView(adView);

        adView.setOnClickListener(new FullScreenAdClickListener(adView));
        adView.adInfo = adInfo;

        int fullScreenLayout = getResources().getIdentifier("hrsdk_fullscreenvideo_layout", "layout", this.getPackageName());
        // With attachToRoot true the returned view is adView itself, so the lookups below search
        // the content just inflated into it.
        View fullScreenContentView = LayoutInflater.from(this).inflate(fullScreenLayout,adView,true);

        //播放控件
        int id_fullidveo_player = getResources().getIdentifier("hrsdk_fullscreenvideo_player", "id", getPackageName());
        adView.videoView = fullScreenContentView.findViewById(id_fullidveo_player);
        //声音按钮
        int id_fullvideo_sound_switch = getResources().getIdentifier("hrsdk_fullscreenvideo_sound_switch", "id", getPackageName());
        adView.volumeIcon = fullScreenContentView.findViewById(id_fullvideo_sound_switch);
        //跳过按钮
        int id_fullvideo_countdown = getResources().getIdentifier("hrsdk_fullscreenvideo_countdown", "id", getPackageName());
        adView.skipText = fullScreenContentView.findViewById(id_fullvideo_countdown);
        //标题
        int id_fullvideo_reward_text = getResources().getIdentifier("hrsdk_fullscreenvideo_reward_text", "id", getPackageName());
        adView.titleText = fullScreenContentView.findViewById(id_fullvideo_reward_text);
        //切换样式按钮
        int id_fullvideo_switch = getResources().getIdentifier("hrsdk_fullscreenvideo_switch", "id", getPackageName());
        TextView switchText = fullScreenContentView.findViewById(id_fullvideo_switch);
        //底部布局
        int id_bottom_layout = getResources().getIdentifier("hrsdk_fullscreenvideo_bottom_layout", "id", getPackageName());
        LinearLayout bottomLayout = fullScreenContentView.findViewById(id_bottom_layout);
        //底部图片
        int id_bottom_icon = getResources().getIdentifier("hrsdk_fullscreenvideo_bottom_icon", "id", getPackageName());
        // The bottom-bar parts are searched for inside bottomLayout only, not the whole content
        // view.
        ImageView bottomIcon = bottomLayout.findViewById(id_bottom_icon);
        //底部标题
        int id_bottom_gameName = getResources().getIdentifier("hrsdk_fullscreenvideo_bottom_gameName", "id", getPackageName());
        TextView bottomGame = bottomLayout.findViewById(id_bottom_gameName);
        //底部介绍
        int id_bottom_gameIntroduce = getResources().getIdentifier("hrsdk_fullscreenvideo_bottom_gameIntroduce", "id", getPackageName());
        TextView bottomIntroduce = bottomLayout.findViewById(id_bottom_gameIntroduce);
        //底部按钮
        int id_bottom_downloadBtn = getResources().getIdentifier("hrsdk_fullscreenvideo_bottom_downloadBtn", "id", getPackageName());
        adView.downloadText = bottomLayout.findViewById(id_bottom_downloadBtn);

        //赋值控件
        FileUtil.setImgByLocalFile(bottomIcon, new File(adInfo.iconPath));
        bottomGame.setText(adInfo.gameName);
        bottomIntroduce.setText(adInfo.introduction);
        //将是否安装进行判断页面上按钮显示
        if (ApkUtil.checkAppInstalled(this, adInfo.packageName)) {
            // Chosen once, here: a game already installed under packageName gets the open label,
            // and every other case gets the download label.
            adView.downloadText.setText("打开试玩");
        } else {
            adView.downloadText.setText("立即下载");
        }

        //点击交换样式
        switchText.setOnClickListener(new FullScreenSwitchListener(adView));
        //点击图标跳转页面
        bottomIcon.setOnClickListener(new FullScreenIconClickListener(adView));
        //下载按钮
        adView.downloadText.setOnClickListener(new FullScreenDownloadClickListener(adView));

        //动画
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,1f, Animation.RELATIVE_TO_SELF,0f
        );
        // The bar starts one full own height below its place (fromY 1 to toY 0, relative to
        // itself) with no sideways motion; a 120 px bar begins 120 px lower and reaches its spot
        // after 1000 ms.
        animation.setDuration(1000);
        // The animation is handed to the runnable, which is posted to run 500 ms from this point.
        bottomLayout.postDelayed(new FullScreenBottomBarRunnable(adView,bottomLayout,animation), 500);

        //进行视频播放
        int id_fullvideo_relativePlayer = getResources().getIdentifier("hrsdk_fullscreenvideo_relativePlayer", "id", getPackageName());
        //播放布局
        RelativeLayout playerLayout = fullScreenContentView.findViewById(id_fullvideo_relativePlayer);
        // Makes the player container fill its parent, given as LinearLayout parameters.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        playerLayout.setLayoutParams(linearLayoutParams);
        //创建播放控制器
        HRVideoAdController hrVideoAdController = new HRVideoAdController(this);
        // Attached to the player and given the progress listener below, but kept hidden so its
        // controls never show.
        hrVideoAdController.setVisibility(View.GONE);
        //获取播放设置
        PlayerConfig playerConfig = new PlayerConfig();
        playerConfig.enabled = true;
        adView.videoView.setPlayerConfig(new PlayerConfig(playerConfig));
        adView.videoView.setUrl(adInfo.path);
        // Starts only when the ad view isn't flagged paused and the player isn't already running,
        // so playback is not restarted.
        if (!adView.isPaused && !adView.videoView.isPlaying()) {
            adView.videoView.start();
        }
        adView.videoView.setVideoListener(new FullScreenPlayerListener(adView,this,adInfo,switchText));
        adView.videoView.setVideoController(hrVideoAdController);
        hrVideoAdController.setControllerListener(new FullScreenProgressListener(adView,adInfo,this,switchText));
        adView.volumeIcon.setOnClickListener(new FullScreenVolumeClickListener(adView,this));

        //完成UI设置后进行事件中转
        adView.setAdEventListener(new FullScreenEventRelay(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the superclass, so none of the Activity's default key-down
        // handling runs for any key.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The system bars can come back while the screen is away, so they are hidden again each
        // time it resumes.
        DeviceUtil.HideSystemUi(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-hides the bars only on gaining focus, for example once another window over this one
        // goes away.
        if(hasFocus){
            DeviceUtil.HideSystemUi(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the shared listener stops the static field from keeping it alive and makes
        // later relay events be skipped.
        adListener = null;
        // Releases the player so it no longer holds media resources once the screen is gone.
        if(adView!=null && adView.videoView!=null){
            adView.videoView.release();
        }
    }
}
