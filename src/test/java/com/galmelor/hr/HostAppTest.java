/*
 * Exercises each TsCall entry point after launch(): ad requests whose result codes are read back
 * from the JavaScript lines the bridge evaluated, plus vibration, tracking, device info,
 * clipboard, login and permission handling. codes() is the common reader: it pulls the first
 * argument out of every evaluated callback line of one name, so assertions compare the sequence of
 * codes a script would receive. Tracking.calls is compared as an ordered list of the calls each
 * test made, and the static fields on AppActivity (bannerView, adContainer, nativeAdView,
 * rewardVideoAd) are inspected directly after settle().
 */
package com.galmelor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.brasaren.api.hrsdk;
import com.reyun.tracking.sdk.Tracking;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Each TsCall job through AppActivity as Android starts it; ad events come back to the script.
 */
public class HostAppTest extends AppTestBase {
    @Test
    public void splashAdShowsAndFinishesOnce() {
        AppActivity app = launch();
        TsCall.splashAd_TopOn();
        // The splash runs as its own activity, so it is built from the intent the host recorded
        // rather than found on screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class, intent).setup().get();
        settle();
        assertEquals("[6]", codes("splashAdCb_TopOn").toString());
        assertFalse(splash.isFinishing());
        // Code 6 arrives once the splash shows; five seconds later 4 follows and the activity
        // finishes, so both checks need the clock advanced.
        advance(5000);
        assertEquals("[6, 4]", codes("splashAdCb_TopOn").toString());
        assertTrue(splash.isFinishing());
        // An error delivered after finishing must leave the splash finished rather than start a
        // second finish path.
        splash.onNoAdError(new com.anythink.core.api.AdError("late"));
        assertTrue(splash.finished);
    }

    @Test
    public void rewardVideoAd() {
        launch();
        TsCall.ATRewardVideoAd_TopOn();
        settle();
        // The whole reward sequence, 6, 5, 2 then 4, arrives within a single settle().
        assertEquals("[6, 5, 2, 4]", codes("ATRewardVideoAdCb_TopOn").toString());
        com.anythink.core.api.ATAdInfo info = new com.anythink.core.api.ATAdInfo(AppActivity.rewardPlacementId);
        // The expected network name is taken from networkNames indexed by the firm id of an
        // ATAdInfo built for the reward placement, so the test follows whatever that table holds.
        String firm = AppActivity.networkNames[info.getNetworkFirmId()];
        assertEquals(List.of("setAdShow(" + firm + ",source_YOUR_REWARD_PLACEMENT_ID,1)"), Tracking.calls);
        assertTrue(AppActivity.rewardVideoAd.a());
        // A click, which the stand-in never makes, is what reaches Tracking as a click.
        new RewardVideoAdListener(AppActivity.activity).d(info);
        // Index 1 because the show record written during the reward sequence is at index 0.
        assertEquals("setAdClick(" + firm + ",source_YOUR_REWARD_PLACEMENT_ID)", Tracking.calls.get(1));
    }

    @Test
    public void interstitialAdIsShownUntilClosed() {
        launch();
        TsCall.ATInterstitial_TopOn();
        // The interstitial flag is already true right after the call, before settle(), and returns
        // to false once the close code 4 has arrived.
        assertTrue(TsCall.getInterstitialShow());
        settle();
        assertEquals("[6, 4]", codes("ATInterstitialCb_TopOn").toString());
        assertFalse(TsCall.getInterstitialShow());
    }

    @Test
    public void bannerAd() {
        launch();
        TsCall.banner_TopOn(true);
        settle();
        assertTrue(TsCall.getBannerShow());
        assertEquals(View.VISIBLE, AppActivity.bannerView.getVisibility());
        assertEquals("[6]", codes("bannerCb_TopOn").toString());
        // The click is made while the banner is still shown; code 3 is then checked with contains
        // because the full code list is not pinned down here.
        AppActivity.bannerView.getChildAt(0).performClick();
        TsCall.banner_TopOn(false);
        settle();
        assertFalse(TsCall.getBannerShow());
        assertEquals(View.GONE, AppActivity.bannerView.getVisibility());
        assertTrue(codes("bannerCb_TopOn").contains(3));
    }

    @Test
    public void nativeAdIsRenderedAndReported() {
        launch();
        TsCall.showNativeAd_TopOn(true);
        settle();
        assertTrue(TsCall.getNativeAdShow());
        assertEquals(View.VISIBLE, AppActivity.adContainer.getVisibility());
        TextView title = AppActivity.nativeAdView.findViewById(R.id.native_ad_title);
        assertEquals("Native Ad Title", title.getText().toString());
        assertEquals("[6, 2]", codes("showNativeAdCb_TopOn").toString());
        // Clicking the title appends 3 after the 6 and 2 reported when the native ad rendered.
        title.performClick();
        settle();
        assertEquals("[6, 2, 3]", codes("showNativeAdCb_TopOn").toString());
        TsCall.showNativeAd_TopOn(false);
        settle();
        assertFalse(TsCall.getNativeAdShow());
        assertEquals(View.GONE, AppActivity.adContainer.getVisibility());
    }

    @Test
    public void shakeVibratesOnce() {
        launch();
        TsCall.shake();
        // One call to shake() is expected to run the vibrator for 1000 ms.
        assertEquals(1000, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void trackingCalls() {
        launch();
        TsCall.init_Tracking_sdk();
        TsCall.setEvent_Tracking("level_up");
        TsCall.sendRegister_Tracking("acc1");
        TsCall.sendLoginSuccess_Tracking("acc1");
        TsCall.setAdShow_Tracking("csj", "reward", "1");
        TsCall.setAdClick_Tracking("csj", "ad_1");
        TsCall.setAppDuration_Tracking(30);
        assertEquals(List.of("initWithKeyAndChannelId(YOUR_TRACKING_APP_KEY,_default_)", "setEvent(level_up)",
                "setRegisterWithAccountID(acc1)", "setLoginSuccessBusiness(acc1)", "setAdShow(csj,reward,1)",
                "setAdClick(csj,ad_1)", "setAppDuration(30)"), Tracking.calls);
    }

    @Test
    public void deviceAndUserInfo() throws Exception {
        launch();
        assertEquals(36, TsCall.getDeviceId().length());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network plus a Wi-Fi address of bytes 10, 0, 2, 15 must make getIP()
        // return the dotted form 10.0.2.15.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(java.net.InetAddress.getByAddress(new byte[]{10, 0, 2, 15}));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals("10.0.2.15", TsCall.getIP());
        assertEquals("hr_official", TsCall.getHrChannel());
        assertEquals(hrsdk.getInstance().getGUID(), TsCall.getHrGuid());
    }

    @Test
    public void copyToClipboard() {
        launch();
        assertTrue(TsCall.copyToClipboard("邀请码 8848"));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void weChatLoginWithoutWeChat() {
        launch();
        TsCall.loginWeixin();
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeniedPermissionIsToldAndStartUpGoesOn() {
        // Built directly instead of through launch(), so the SDK is still uninitialised until the
        // permission result is delivered.
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertFalse(hrsdk.getInstance().IsInit());
        String[] permissions = {android.Manifest.permission.READ_PHONE_STATE};
        // A denial for request code 1002 must produce a toast naming the permission and still let
        // the SDK initialise.
        app.onRequestPermissionsResult(1002, permissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("android.permission.READ_PHONE_STATE权限被拒绝了", ShadowToast.getTextOfLatestToast());
        assertTrue(hrsdk.getInstance().IsInit());
    }

    @Test
    public void leavingReportsTheDuration() {
        launch();
        // Pausing, stopping and destroying the host must report the app duration first and then
        // exitSdk(), in that order.
        controller.pause().stop().destroy();
        assertTrue(Tracking.calls.get(0).startsWith("setAppDuration("));
        assertEquals("exitSdk()", Tracking.calls.get(1));
    }

    /**
     * For callback bannerCb_TopOn, a line cc.SdkNativeCallBack.bannerCb_TopOn(6,...) yields 6; the
     * number is cut at the first comma, so a matching line without one makes substring throw.
     */
    private static List<Integer> codes(String callback) {
        List<Integer> codes = new ArrayList<>();
        String prefix = "cc.SdkNativeCallBack." + callback + "(";
        for (String line : Cocos2dxJavascriptJavaBridge.evaluated) {
            if (line.startsWith(prefix)) {
                codes.add(Integer.valueOf(line.substring(prefix.length(), line.indexOf(','))));
            }
        }
        return codes;
    }
}
