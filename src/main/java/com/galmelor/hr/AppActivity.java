/*
 * Hosts the Cocos2d-x game view and sets up the WeChat, hr, ATSDK and Tracking SDKs and the ad
 * placements around it. onCreate stores the instance in the static activity field and asks for any
 * missing runtime permissions. initSdks then runs at once, or from onRequestPermissionsResult, and
 * builds the containers and the rewardVideoAd, interstitialAd, banner and native ad objects, but
 * only for the task-root instance. Ad objects, containers and flags are static, so the static
 * helpers reach the running instance through activity and need it set first. Ad events go back to
 * the game via runOnGLThread, and most lifecycle callbacks are forwarded to SDKWrapper.
 */
package com.galmelor.hr;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.d_2;
import com.anythink.nativead.api.r;
import com.brasaren.api.hrsdk;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Placement ids are read only when each ad object is constructed, in the init methods and in
     * SplashAdShowActivity.onCreate, so a change must come before those run.
     */
    public static String nativeAdPlacementId = "YOUR_NATIVE_PLACEMENT_ID";
    public static String rewardPlacementId = "YOUR_REWARD_PLACEMENT_ID";

    public static String splashPlacementId = "YOUR_SPLASH_PLACEMENT_ID";
    public static String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
    public static String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Static, so these outlive a single AppActivity instance; each init method replaces the
     * previous object.
     */
    public static d.a.g.b.k rewardVideoAd;
    public static d.a.e.b.k interstitialAd;
    public static ATBannerView bannerView;
    public static d_2 nativeAdLoader;
    public static ATNativeAdView nativeAdView;
    public static r nativeAd;
    public static FrameLayout adContainer;
    public static FrameLayout mFrameLayout;
    /**
     * adVisible holds the last value passed to showNativeAd and is written before the UI-thread
     * runnable runs.
     */
    public static boolean adVisible;
    public static boolean bannerVisible;
    public static boolean interstitialVisible;
    public static String openid;
    public static String userRegisterTime;
    /**
     * Set in onCreate for each instance that is not finished as brought-to-front; the static
     * helpers dereference it, so they must not run before onCreate.
     */
    public static AppActivity activity;
    /**
     * requestPermissions checks these one by one and requests only those not yet granted.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.ACCESS_WIFI_STATE,
            android.Manifest.permission.VIBRATE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.GET_TASKS,
            android.Manifest.permission.WAKE_LOCK,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CHANGE_WIFI_STATE,
            android.Manifest.permission.READ_PHONE_STATE,
    };
    // Ad network names, indexed by network firm id
    static final String[] networkNames = {"null", "Facebook", "Admob", "Inmobi", "Flurry", "Applovin", "Mintegral", "Mopub", "ylh",
            "Chartboost", "Tapjoy", "Ironsource", "UnityAds", "Vungle", "Adcolony", "csj", "jlcm", "Oneway", "", "null",
            "jsy", "null", "Appnext", "Baidu", "Nend", "Maio", "StartApp", "SuperAwesome", "null", "ks", "Sigmob",
            "null", "null", "myTarget", "null", "nuu", "jctg", "Ogury", "Fyber", "null", "Huawei", "null", "null",
            "null", "null", "null", "Kidoz"};
    // WeChat SDk Handle
    public IWXAPI wxApi;
    /**
     * Stays zero until initSdks completes; onDestroy reports a duration only when it is non-zero.
     */
    private long startTime = 0;

    public static String intToIp(int i) {
        return (i & 0xFF)
                + "." + ((i >> 8) & 0xFF) + "."
                + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

    /**
     * Each call replaces interstitialAd with a new object for interstitialPlacementId, and the
     * listener is attached before the a() check picks between a(activity) and b().
     */
    public static void initInterstitialAd() {
        System.out.println("插屏广告init");
        interstitialAd = new d.a.e.b.k(activity, interstitialPlacementId);
        interstitialAd.a(new InterstitialAdListener());
        if (interstitialAd.a()) {
            interstitialAd.a(AppActivity.activity);
        } else {
            interstitialAd.b();
        }

    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info; any exception leaves the result false. It
     * switches on ATSDK network logging and Tracking debug mode.
     */
    public static boolean isDebuggable(Context ctx) {
        boolean debuggable = false;
        try {
            ApplicationInfo appinfo = ctx.getApplicationInfo();
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return debuggable;
    }

    /**
     * Replaces the primary clip with info as plain text under a null label, and always returns
     * true.
     */
    public static boolean copyToClipboard(String info) {
        ClipboardManager clipboard = (ClipboardManager) AppActivity.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, info);
        clipboard.setPrimaryClip(clip);
        return true;
    }

    /**
     * Hands the event code and info to a runnable on the GL thread, so the game receives them on
     * its own thread rather than the caller's. The interstitial, banner and native senders below
     * follow the same pattern.
     */
    final void sendRewardVideoCallback(final int eventCode, final String itemInfo) {
        AppActivity.activity.runOnGLThread(new RewardVideoCallbackRunnable(this, eventCode, itemInfo));
    }

    final void sendInterstitialCallback(final int eventCode, final String itemInfo) {
        AppActivity.activity.runOnGLThread(new InterstitialCallbackRunnable(this, eventCode, itemInfo));
    }

    /**
     * Needs mFrameLayout, which initSdks creates first. The banner spans the full screen width in
     * pixels and wraps its height inside the bottom-aligned mFrameLayout.
     */
    public static void initBannerAd() {
        System.out.println("横幅广告init");
        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(bannerPlacementId);
        int bannerWidth = activity.getResources().getDisplayMetrics().widthPixels;
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(bannerWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
        mFrameLayout.addView(bannerView);
        bannerView.setBannerAdListener(new BannerAdListener());
    }

    final void sendBannerCallback(final int eventCode, final String itemInfo) {
        AppActivity.activity.runOnGLThread(new BannerCallbackRunnable(this, eventCode, itemInfo));
    }

    // Returns the device's IPv4 address on mobile data or Wi-Fi, or null when offline
    public static String getIpAddress() {
        Context context = activity.getApplicationContext();
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // On mobile data, returns the first non-loopback IPv4 address found on any interface
            // in enumeration order, which need not be the cellular one. A SocketException is
            // printed, and the method then returns null.
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    while (networkInterfaces.hasMoreElements()) {
                        Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                        while (inetAddresses.hasMoreElements()) {
                            InetAddress address = inetAddresses.nextElement();
                            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                return address.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // On Wi-Fi, the address is taken as an int from WifiManager and formatted by
                // intToIp. Other connection types, such as Ethernet, return null.
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                return intToIp(wifiManager.getConnectionInfo().getIpAddress());
            }
        }
        return null;
    }

    /**
     * Static, unlike the other senders, so its runnable gets no AppActivity reference.
     */
    static void sendNativeAdCallback(final int eventCode, final String itemInfo) {
        AppActivity.activity.runOnGLThread(new NativeAdCallbackRunnable(eventCode, itemInfo));
    }

    /**
     * Null until initHrSdk stores the channel reported by hrsdk.
     */
    public static String hrChannel = null;

    /**
     * initWeChat, initHrSdk and initAtSdk run for every instance. The rest needs this order:
     * mFrameLayout before initBannerAd, adContainer before initNativeAd, and nativeAdLoader from
     * initNativeAd before loadNativeAdWithSize, which otherwise returns without loading.
     */
    private void initSdks() {
        initWeChat();
        initHrSdk();
        initAtSdk();

        // A non-root instance stops here, leaving containers, ad objects and startTime untouched;
        // onDestroy checks isTaskRoot for the same reason.
        if (!this.isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().init(this);
        // adContainer is only created here; initNativeAd attaches it to the content view.
        adContainer = new FrameLayout(this);
        mFrameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // mFrameLayout lies over the game view at full width with wrapped height, pinned to the
        // bottom centre, and holds the banner.
        this.addContentView(mFrameLayout, containerLayoutParams);

        if (isDebuggable(activity)) {
            ATSDK.setNetworkLogDebug(true);
        }
        initRewardVideoAd();
        initInterstitialAd();
        initBannerAd();
        initNativeAd();
        loadNativeAdWithSize();

        // Set Start Time
        startTime = System.currentTimeMillis();
    }

    /**
     * hrsdk is initialised before its channel is read. The channel goes to ATSDK.initCustomMap
     * under the key "channel", and since initSdks calls this before initAtSdk, the map is set
     * before ATSDK.init.
     */
    private void initHrSdk() {
        d.g.a.g.a(AppActivity.activity).a();
        hrsdk.getInstance().init(AppActivity.activity);
        Map<String, Object> hrMap = new HashMap<>();
        hrChannel = hrsdk.getInstance().getChannel();
        System.out.println("hrsdk getChannel" + hrsdk.getInstance().getChannel());
        hrMap.put("channel", hrsdk.getInstance().getChannel());
        // Pass the channel to ATSDK
        ATSDK.initCustomMap(hrMap);

    }

    private void initAtSdk() {
        ATSDK.init(AppActivity.activity, "YOUR_ANYTHINK_APP_ID", "YOUR_ANYTHINK_APP_KEY");
    }

    /**
     * wxApi is an instance field, so it is set for every instance, including ones that are not the
     * task root.
     */
    private void initWeChat() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Below API 23 there is no runtime prompt, so initSdks runs at once. Otherwise, if any
     * permission is ungranted, they are requested under code 1002, which
     * onRequestPermissionsResult matches, and initSdks runs from that callback instead of here.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 把尚未授权的权限放进集合保存
            List<String> toAuthPermissions = new ArrayList<>();
            for (int i = 0; i < REQUIRED_PERMISSIONS.length; i++) {
                if (ContextCompat.checkSelfPermission(this, REQUIRED_PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                    toAuthPermissions.add(REQUIRED_PERMISSIONS[i]);
                }
            }
            if (!toAuthPermissions.isEmpty()) {
                // 申请权限
                ActivityCompat.requestPermissions(this, toAuthPermissions.toArray(new String[toAuthPermissions.size()]), 1002);
            } else {
                initSdks();
            }
        } else {
            initSdks();
        }
    }

    /**
     * Adding 0.5 rounds to the nearest pixel before truncation: at density 2.75, 10 dp is 27.5 +
     * 0.5 = 28.
     */
    public int dpToPx(float dipValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Does nothing until initSdks has created adContainer. The flag is written on the calling
     * thread, while the view change is posted to the UI thread, where views must be touched.
     */
    public void showNativeAd(boolean visible) {
        if (adContainer == null) {
            return;
        }
        AppActivity.adVisible = visible;

        AppActivity.activity.runOnUiThread(new NativeAdShowRunnable(this, visible));
    }

    /**
     * Follows the same pattern as initInterstitialAd, but the listener receives this instance.
     */
    public void initRewardVideoAd() {
        System.out.println("激励视频init");
        rewardVideoAd = new d.a.g.b.k(activity, rewardPlacementId);
        rewardVideoAd.a(new RewardVideoAdListener(this));
        if (rewardVideoAd.a()) {
            rewardVideoAd.a(AppActivity.activity);
        } else {
            rewardVideoAd.b();
        }

    }

    /**
     * adContainer must exist. The view is created and the container is attached only while
     * nativeAdView is null, so later calls only replace nativeAdLoader.
     */
    public void initNativeAd() {
        System.out.println("原生广告init");
        nativeAdLoader = new d_2(activity, nativeAdPlacementId, new NativeAdLoadListener(this));
        if (nativeAdView == null) {
            System.out.println("原生广告初始化");
            nativeAdView = new ATNativeAdView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            this.addContentView(adContainer, layoutParams);
            adContainer.addView(nativeAdView);
        }
    }

    /**
     * Starts Tracking with the "_default_" channel id, with debug mode following isDebuggable.
     */
    public void initTracking() {
        Tracking.initWithKeyAndChannelId(getApplication(), "YOUR_TRACKING_APP_KEY", "_default_");
        if (isDebuggable(activity)) {
            Tracking.setDebugMode(true);
        }

    }

    /**
     * Asks for a native ad as wide as the screen less 10 dp per side, and 340 dp tall less 10 dp
     * top and bottom. At density 3 on a 1080 px screen, margin is 30, key_width is 1080 - 60 =
     * 1020 and key_height is 1020 - 60 = 960; the map is passed with a() before c().
     */
    public void loadNativeAdWithSize() {
        if (nativeAdLoader == null) {
            return;
        }
        int margin = dpToPx(10);
        int adWidth = AppActivity.activity.getResources().getDisplayMetrics().widthPixels;
        int adHeight = dpToPx(340) - (margin * 2); // deduct top and bottom margin
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", adWidth - margin * 2); // deduct left and right margin
        localParams.put("key_height", adHeight);
        nativeAdLoader.a(localParams);
        nativeAdLoader.c();
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The pattern alternates off and on times in ms: no delay, 1000 ms on, then zero-length
        // steps. A repeat of -1 plays it once.
        long[] pattern = new long[]{0, 1000, 0, 0};
        int repeat = -1;
        vibrator.vibrate(pattern, repeat);
    }

    /**
     * The ordinals 0 to 6 are the event codes sent to the GL thread, so reordering or inserting
     * constants changes what the game receives.
     */
    public enum AD_CODE {
        ERROR,     //错误
        SUCCESS,   //加载成功
        COMPLETE,  //播放完毕
        CLICK,     //点击广告
        CLOSE,     //关闭广告
        REWARD,    //给与奖励
        SHOW       //显示广告
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent paramIntent) {
        super.onActivityResult(requestCode, resultCode, paramIntent);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, paramIntent);

    }

    /**
     * SDKWrapper sees the back press before super, whose default handling finishes the activity.
     */
    @Override
    public void onBackPressed() {

        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();

    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {

        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);

    }

    /**
     * An instance finished as brought-to-front never overwrites activity, so the field keeps
     * pointing at the running instance.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // An existing task was brought to the front; quietly finish this instance
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        } else {
            activity = this;
        }

        // This leads to initSdks, either right away or from onRequestPermissionsResult.
        requestPermissions();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the task root reports, which matches the instance whose initSdks set startTime; the
        // duration only once initSdks has run.
        if (!this.isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().onDestroy();

        // Submit event for exit
        if (startTime != 0) {
            Tracking.setAppDuration(System.currentTimeMillis() - startTime);
        }
        // exitSdk runs for the task root even when startTime is still zero.
        Tracking.exitSdk();

    }

    @Override
    protected void onNewIntent(final Intent intent) {

        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);

    }

    @Override
    protected void onPause() {

        super.onPause();
        SDKWrapper.getInstance().onPause();

    }

    /**
     * Each denied permission gets its own toast, but initSdks still runs whenever the code is 1002
     * and the result array is non-empty. An empty array leaves the SDKs uninitialised.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    String message = permissions[i] + "权限被拒绝了";
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            }
            initSdks();
        }

    }

    @Override
    protected void onRestart() {

        super.onRestart();
        SDKWrapper.getInstance().onRestart();

    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {

        // The wrapper restores from the bundle before super does; onSaveInstanceState uses the
        // same order.
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onResume() {

        super.onResume();
        SDKWrapper.getInstance().onResume();

    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {

        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStart() {

        // The wrapper is started before super, unlike onResume and onStop, where super goes first.
        SDKWrapper.getInstance().onStart();
        super.onStart();

    }

    @Override
    protected void onStop() {

        super.onStop();
        SDKWrapper.getInstance().onStop();

    }
}
