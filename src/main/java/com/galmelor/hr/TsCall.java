/*
 * Gathers static entry points that forward to hrsdk, the Tracking SDK, UpUtil, ad objects held on
 * AppActivity and the WeChat login API, plus device id helpers. Shared state lives in
 * AppActivity's static fields. set_base_data_hr stores openid and userRegisterTime, which
 * sendHrLVEvent, sendHrADEvent and sendHrUserData later read together with hrChannel.
 * sendHrUserData does nothing until openid is set. The banner and interstitial calls set
 * visibility flags that the matching getters report. getDeviceId picks an IMEI-based or
 * ANDROID_ID-based id, with generateDeviceUuid as a fallback.
 */
package com.galmelor.hr;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brasaren.api.hrsdk;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class TsCall {
    //传递基础参数 openid user_create_time
    public static void  set_base_data_hr(String  openid,String user_create_time){
        System.out.println("set_base_data_hr" +" openid"+openid+"time "+user_create_time);
        // Stored on AppActivity so the event methods and sendHrUserData can read them; the channel
        // given to hrsdk is AppActivity.hrChannel, not a parameter.
        AppActivity.userRegisterTime = user_create_time;
        AppActivity.openid = openid;
        hrsdk.getInstance().set_channel(AppActivity.hrChannel);
        hrsdk.getInstance().set_user_register_time(AppActivity.userRegisterTime);
        hrsdk.getInstance().set_openid(AppActivity.openid);
    }

    public static void set_channel_hr(String channel){
        // Updates only hrsdk; AppActivity.hrChannel, which the event maps and sendHrUserData
        // carry, stays as it was.
        hrsdk.getInstance().set_channel(channel);
    }
    public static void set_openid_hr(String openid){
        // Like set_channel_hr, this leaves AppActivity.openid unchanged, so sendHrUserData still
        // returns early if it was never set.
        hrsdk.getInstance().set_openid(openid);
    }
    public static void set_user_register_time_hr(String user_register_time){
        hrsdk.getInstance().set_user_register_time(user_register_time);
    }
    public static void  sendHrLVEvent(String event_id,String event_type,String event_sub_type,String value) {
        System.out.println("sendHrLVEvent" + " event_id "+" "+event_id+" event_type "+event_type+" event_sub_type "+event_sub_type+ " value "+value);

        // HashMap accepts null values, so an unset openid or register time is put into the event
        // as null rather than rejected.
        HashMap<String,Object> hashmap=new HashMap<>();

        hashmap.put("event_id",event_id);
        hashmap.put("event_type",event_type);
        hashmap.put("event_sub_type",event_sub_type); //key-value 自由定义
        hashmap.put("value",value); //key-value 自由定义


        // Identity fields are read at send time from hrsdk and AppActivity, so each event carries
        // whatever set_base_data_hr last stored.
        hashmap.put("guid",hrsdk.getInstance().getGUID());
        hashmap.put("openid",AppActivity.openid);
        hashmap.put("channel",AppActivity.hrChannel);
        hashmap.put("user_register_time",AppActivity.userRegisterTime);

        hrsdk.getInstance().sendHRDataCenterEvent(hashmap);
    }
    public static void  sendHrADEvent(String event_id,String event_type,String event_sub_type, String value,String  value2) {
        System.out.println("sendHrADEvent" + " event_id "+" "+event_id+" event_type "+event_type+" event_sub_type "+event_sub_type+ " value "+value+ " value2 "+value2);
        // Same map as sendHrLVEvent with one extra value2 field.
        HashMap<String,Object> hashmap=new HashMap<>();

        hashmap.put("event_id",event_id);
        hashmap.put("event_type",event_type);
        hashmap.put("event_sub_type",event_sub_type); //key-value 自由定义
        hashmap.put("value",value); //key-value 自由定义
        hashmap.put("value2",value2); //key-value 自由定义


        hashmap.put("guid",hrsdk.getInstance().getGUID());
        hashmap.put("openid",AppActivity.openid);
        hashmap.put("channel",AppActivity.hrChannel);
        hashmap.put("user_register_time",AppActivity.userRegisterTime);
        hrsdk.getInstance().sendHRDataCenterEvent(hashmap);
    }

    public static void  sendHrUserData(String userid,String nickname,String pass_num) {
        //要检查 openid有无值
        if (AppActivity.openid == null ) {
            return ;
        }
        // datas carries only nickname and pass_num, serialized as one JSON object string; userid
        // is passed separately.
        Map<String, String> datas=new HashMap<>();
        datas.put("nickname",nickname);
        datas.put("pass_num",pass_num);
        JSONObject  json=new  JSONObject(datas);
        System.out.println("sendHrUserData"+  " openid"+AppActivity.openid+"nickname "+nickname);
        // UpUtil.update makes the HTTP POST before returning, so this call blocks its thread for
        // the whole request.
        UpUtil.update(AppActivity.openid,userid,AppActivity.hrChannel,AppActivity.userRegisterTime,json.toString()  );
    }

    //显示更多游戏
    public  static  void  showMoreGameHr(int  ad_switch){
        System.out.println("打开更多游戏");
        hrsdk.getInstance().showMoreGame(ad_switch);
    }

    public static void shake() {
        AppActivity.activity.vibrate();
    }
    //------------------------------------------------------------TopOn   -------------------------------------------------
    public static void splashAd_TopOn() {
        System.out.println("开屏广告   splashAd_TopOn");
        // The splash placement id goes to SplashAdShowActivity as the unitId extra; nothing else
        // is done here.
        Intent intent = new Intent(AppActivity.activity, SplashAdShowActivity.class);
        intent.putExtra("unitId", AppActivity.splashPlacementId);
        AppActivity.activity.startActivity(intent);
    }
    public static void ATRewardVideoAd_TopOn() {
        // Branches on rewardVideoAd.a(): true passes the activity to a(activity), false calls b().
        // Neither path sends a game callback or sets a visibility flag here.
        if(AppActivity.rewardVideoAd.a()){
            AppActivity.rewardVideoAd.a(AppActivity.activity);
        }else{
            AppActivity.rewardVideoAd.b();
        }
    }
    /**
     * The flag is set before either branch runs, so getInterstitialShow reports true from here on.
     * Only the close callback in InterstitialAdListener clears it.
     */
    public static void ATInterstitial_TopOn() {
        AppActivity.interstitialVisible = true;
        // Same branching as the reward video call, applied to interstitialAd.
        if(AppActivity.interstitialAd.a()){
            AppActivity.interstitialAd.a(AppActivity.activity);
        }else{
            AppActivity.interstitialAd.b();
        }
    }

    public static  void init_Tracking_sdk(){
        AppActivity.activity.initTracking();
    }

    public static void setEvent_Tracking(String event){
        System.out.println("调用视频打点"+event);
        // The event name goes to Tracking as is; nothing here checks it for null or empty.
        Tracking.setEvent(event);
    }

    /**
     * 用户注册事件
     * @param accountID 该账号的accountID
     */
    public static void sendRegister_Tracking(String accountID) {
        Tracking.setRegisterWithAccountID(accountID);
    }

    /**
     * 登录成功打点
     * @param accountID 该账号的accountID
     */
    public static void sendLoginSuccess_Tracking( String accountID) {
        Tracking.setLoginSuccessBusiness(accountID);
    }

    /**
     * 广告展示打点
     * @param advertiser 广告商
     * @param ad_format 广告形式
     */
    public static void setAdShow_Tracking(String advertiser,String ad_format,String success) {
        // success is forwarded unchanged; RewardVideoAdListener passes the string 1 for its own
        // shows.
        Tracking.setAdShow( advertiser,  ad_format, success);
    }


    /**
     * 广告点击打点
     * @param advertiser 广告商
     * @param ad_id 广告位ID
     */
    public static void setAdClick_Tracking( String advertiser, String ad_id) {
        // Here the caller names the advertiser, whereas RewardVideoAdListener looks it up in
        // networkNames by network firm id.
        Tracking.setAdClick( advertiser,  ad_id);
    }


    /**
     * APP使用时长打点
     * @param duration 应用使用时长
     */
    public static void setAppDuration_Tracking( long duration) {
        Tracking.setAppDuration(duration);
    }

    /**
     * Calls TelephonyManager.getDeviceId only after checkSelfPermission reports READ_PHONE_STATE
     * granted; imei starts null, so the denied case falls through to return it.
     */
    private static String getPhoneDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = telephonyManager.getDeviceId();
        }
        return imei;
    }

    /**
     * Tries three sources in order until one gives a non-empty string: a name-based UUID from
     * ANDROID_ID, then generateDeviceUuid, then a random UUID.
     */
    private static String getAndroidIdDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = null;
        // An empty ANDROID_ID, or one equal to the fixed value here, skips straight to the
        // fallbacks.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            try {
                // nameUUIDFromBytes makes a version 3, MD5-based UUID, so the same ANDROID_ID
                // always yields the same id.
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = generateDeviceUuid();
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    /**
     * Builds a 15-character fingerprint, then returns a UUID whose halves are fingerId.hashCode()
     * and serial.hashCode(), each int widened to a long. Only on SDK 29 and below, with the serial
     * read without an exception, does the result repeat across calls. Every other path appends a
     * random UUID to serial first.
     */
    private static String generateDeviceUuid() {
        // Each term adds one digit, a field's length mod 10: a BRAND of length 12 adds 2, and a
        // null CPU_ABI adds 0.
        String fingerId = "35"
                + Build.BOARD.length() % 10
                + Build.BRAND.length() % 10
                + (Build.CPU_ABI != null ? Build.CPU_ABI.length() : 0) % 10
                + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10
                + Build.HOST.length() % 10
                + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10
                + Build.USER.length() % 10; //13 位
        // unknown is kept only above SDK 29, where it is joined with a random UUID below.
        String serial = "unknown";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final int permission = ContextCompat.checkSelfPermission(AppActivity.activity.getApplicationContext(),
                            Manifest.permission.READ_PHONE_STATE);
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        // Build.getSerial needs API 26, which the enclosing check ensures.
                        serial = Build.getSerial();
                    } else {
                        serial = null;
                    }
                } else {
                    serial = Build.SERIAL;
                }
                return new UUID(fingerId.hashCode(), serial.hashCode()).toString();
            } catch (Exception e) {
                // Any exception in the block above replaces serial with a fixed text before the
                // random suffix is added.
                serial = "serial";
            }
        }
        // The random suffix makes every id from this path differ between calls.
        serial += UUID.randomUUID().toString();
        return new UUID(fingerId.hashCode(), serial.hashCode()).toString();
    }

    /**
     * Branches on the running device's SDK_INT. Above 28 (P) the ANDROID_ID path is used. At 28
     * and below the IMEI path is used, which returns null without READ_PHONE_STATE.
     */
    public static String getDeviceId() {
        Context context = AppActivity.activity.getApplicationContext();
        //兼容AndriodQ., 不受影响默认走原来的获取imei，影响则走新的获取方式
        int sdkVersion = Build.VERSION.SDK_INT;
        Log.i("WXTest","targetSdkVersion = "+ sdkVersion);
        if (sdkVersion > Build.VERSION_CODES.P) {
            return getAndroidIdDeviceId(context);
        }
        return getPhoneDeviceId(context);
    }

    /**
     * 获取手机地址信息
     * @return
     */
    public static String getIP() {
        return AppActivity.getIpAddress();
    }

    /**
     * 获取渠道
     * @return
     */
    public static String getHrChannel() {
        return AppActivity.hrChannel;
    }

    /**
     *获取hrGuid
     * @return
     */
    public static String getHrGuid(){
        return hrsdk.getInstance().getGUID();
    }

    public static void showNativeAd_TopOn(boolean visible) {

        Log.i("showNativeAd_TopOn1", "native ad onAdClicked:\n");
        // The flag is passed straight to AppActivity.showNativeAd; nothing here sets adVisible,
        // which getNativeAdShow reads.
        AppActivity.activity.showNativeAd(visible);
        Log.i("showNativeAd_TopOn2", "native ad onAdClicked:\n");
    }

    public static void banner_TopOn(boolean visible) {
        // Without a bannerView the call returns before touching bannerVisible, so getBannerShow
        // keeps its old value.
        if(AppActivity.bannerView == null)
            return;
        AppActivity.bannerVisible = visible;
        // bannerView.a() runs on the calling thread before the visibility change is posted, and
        // bannerVisible is already updated before the posted BannerVisibilityRunnable runs.
        AppActivity.bannerView.a();
        System.out.println("横幅广告"+ visible);
        AppActivity.activity.runOnUiThread(new BannerVisibilityRunnable(visible));
    }

    public static boolean getBannerShow() {
        return AppActivity.bannerVisible;
    }

    public static boolean getNativeAdShow() {
        return AppActivity.adVisible;
    }

    public static boolean getInterstitialShow() {
        return AppActivity.interstitialVisible;
    }

    public static boolean copyToClipboard(String text) {
        return AppActivity.copyToClipboard(text);
    }

    public static void loginWeixin() {
        System.out.println(" 调用登录 ");
        // Shows a toast instead when WeChat is not installed. Otherwise the request uses scope
        // snsapi_userinfo and state app_wechat, and its result is not handled in this method.
        if (!AppActivity.activity.wxApi.isWXAppInstalled()) {
            Toast.makeText(AppActivity.activity.getApplicationContext(), "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "app_wechat";
            AppActivity.activity.wxApi.sendReq(req);
        }
    }
}
