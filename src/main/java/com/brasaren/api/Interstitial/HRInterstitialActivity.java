/*
 * Shows a game-promotion interstitial as a centred window. onCreate reads the ad's data from
 * intent extras, sizes the window, binds views by resource name and picks the button's starting
 * step. The click listeners in this package then read and change the activity's public fields. The
 * static interstitialCallback is shared with CloseClickListener, which notifies it on close.
 */
package com.brasaren.api.Interstitial;

import ads.common.util.ResourceIdResolver;
import app.interstitial.InterstitialClickListener;
import app.interstitial.callback.InterstitialCallback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brasaren.api.base.CenterTextView;
import com.brasaren.api.base.HRProgressButton;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.FileUtil;

import java.io.File;

public class HRInterstitialActivity extends AppCompatActivity {



    public ImageView bigImage;

    public ImageView iconImage;

    public ImageView closeButton;

    public HRProgressButton downloadButton;

    public LinearLayout mainLayout;

    /**
     * Set to this activity in onCreate; the listeners use it for resources, reports and installs.
     */
    public Context context;

    public String gameName;

    //APK下载地址
    public String url;

    /**
     * productId and advId must both be non-empty for the download-click report to be sent.
     */
    public String productId;
    public String planId;

    public String advId;


    /**
     * 下载APK包的md5
     */
    public String md5;

    /**
     * 简介
     */
    public String introduction;

    /**
     * 包名
     */
    public String packageName;

    /**
     *  关闭按钮点击
     */
    public View.OnClickListener closeOnClick = new CloseClickListener(this);

    /**
     * 立即下载点击
     */
    public View.OnClickListener downloadOnClick = new DownloadClickListener(this);


    /**
     * 空白点击
     */
    public View.OnClickListener onClick = new EmptyClickListener(this);

    /**
     * Button labels in step order: index 0 opens the installed app, 1 installs the downloaded APK,
     * 2 starts a download. Listeners compare the button text against these entries, so changing
     * one string changes which step matches.
     */
    public String[] stepText={
            "打开试玩",
            "立即安装",
            "立即下载"
    };


    public String iconPath;
    public String bigIconPath;

    /**
     * Static and shared by all instances; CloseClickListener casts it to
     * InterstitialListenerHolder when it is non-null.
     */
    public static InterstitialCallback interstitialCallback;
    public File apkFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Bundle bundle = getIntent().getExtras();
        iconPath = bundle.getString("iconPath");
        bigIconPath = bundle.getString("bigIconPath");
        gameName = bundle.getString("gameName", ApkUtil.getAppName(context));
        url = bundle.getString("url");
        introduction = bundle.getString("introduction");
        packageName = bundle.getString("packageName");
        productId = bundle.getString("productId");
        md5 = bundle.getString("md5");
        planId = bundle.getString("planId");
        advId = bundle.getString("advId");
        // The cached APK is named after md5 when present, else after advId. For example, md5 "abc"
        // gives abc.apk in the "hrInterstitialAdv" cache directory, so an earlier download is
        // found again on the next launch.
        apkFile = new File(FileUtil.getCacheDir(context, "hrInterstitialAdv"), (TextUtils.isEmpty(md5) ? advId : md5) + ".apk");
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 90 percent of the screen width, so 1080 pixels gives 972; height wraps the
        // content.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        int layoutId = ResourceIdResolver.getLayout(context, "hrsdk_interstitial_activity");
        setContentView(layoutId);
        closeButton = findViewById(ResourceIdResolver.getId(context, "hrsdk_interstitial_close"));
        mainLayout = findViewById(ResourceIdResolver.getId(context, "hrsdk_interstitial_main"));
        iconImage = findViewById(ResourceIdResolver.getId(context, "hrsdk_interstitial_icon"));
        TextView nameText = findViewById(ResourceIdResolver.getId(context, "hrsdk_interstitial_name"));
        CenterTextView introduce = findViewById(ResourceIdResolver.getId(context, "hrsdk_interstitial_introduce"));
        bigImage = findViewById(ResourceIdResolver.getId(context, "hrsdk_interstitial_img"));
        downloadButton = findViewById(ResourceIdResolver.getId(context, "hrsdk_interstitial_btn"));

        FileUtil.setImgByLocalFile(iconImage, new File(iconPath));
        FileUtil.setImgByLocalFile(bigImage, new File(bigIconPath));




        // Starting step: an installed package means open, an existing cached file means install,
        // and otherwise the button offers a download.
        if(ApkUtil.checkAppInstalled(context,packageName)){
            downloadButton.setText(stepText[0]);
        }else{
           downloadButton.setText(apkFile.exists()?stepText[1]:stepText[2]);
        }

        nameText.setText(gameName);
        introduce.setText(introduction);

        downloadButton.setOnClickListener(downloadOnClick);

        closeButton.setOnClickListener(closeOnClick);

        //点击icon保持no op
        iconImage.setOnClickListener(onClick);


        // Taps on the main layout go to InterstitialClickListener, which receives this activity.
        mainLayout.setOnClickListener(new InterstitialClickListener(this));

    }


}
