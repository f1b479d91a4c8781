/*
 * Builds JSON event payloads from application metadata and device identifiers and posts them to a
 * URL read from config.properties. Both event methods fill a data object, add the shared device
 * fields through addPublicData, and hand it to onSendSpecialEvent. That method wraps the data
 * under an event name and sends it as JSON through OkhttpNetwork, so OkhttpNetwork.init must have
 * run first.
 */
package com.brasaren.api.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.util.DeviceUtil;
import com.brasaren.api.util.KLog;
import com.brasaren.api.util.MetaUtil;
import com.brasaren.api.util.PropertiesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HRSdkEvent {

    public static final String TAG = "HRSdkEvent";

    public static void sendHRSdkInit(Context context,String cacheGuid) {

        Log.i(TAG, "sendHRSdkInit: ");

        JSONObject data = new JSONObject();
        // Read from the application's manifest metadata.
        int version = MetaUtil.getInstance().getMetaIntOfApplication(context, "PackVersion");
        String channel = MetaUtil.getInstance().getMetaStrOfApplication(context, "HRChannel");

        try {
            data.put("CacheGuid", cacheGuid);
            data.put("version", version);
            data.put("channel", channel);
            // If a put throws, the fields already added are kept and the event is still sent with
            // them.
            addPublicData(context, data);
        } catch (JSONException e) {
            Log.e(TAG, "sendHRSdkInit : " + e.getMessage());
        }

        onSendSpecialEvent(context, "initCallBack", data);
    }

    /**
     * Adds device identifiers and the channel to the caller's object. put replaces an existing
     * key, so a channel set earlier is overwritten with the same metadata value.
     */
    public static void addPublicData(Context context, JSONObject data) throws JSONException {
        String channel = MetaUtil.getInstance().getMetaStrOfApplication(context, "HRChannel");

        data.put("imei", DeviceUtil.getImei(context));
        data.put("oaid", DeviceUtil.getOaid());
        data.put("androidId", DeviceUtil.getAndroidId(context));
        data.put("model", DeviceUtil.getModel());
        data.put("osVersion", DeviceUtil.getOsVersion());
        data.put("channel", channel);
    }

    public static void sendAppLaunchEvent(Context context,String cacheGuid) {
        JSONObject data = new JSONObject();
        int version = MetaUtil.getInstance().getMetaIntOfApplication(context, "PackVersion");

        try {
            data.put("CacheGuid", cacheGuid);
            data.put("version", version);
            addPublicData(context, data);
        } catch (JSONException e) {
            Log.e(TAG, "sendAppLaunchEvent : " + e.getMessage());
        }

        onSendSpecialEvent(context, "AppLaunchEvent", data);
    }

    /**
     * Sends {"event": event, "info": data}. For example, sendAppLaunchEvent produces event
     * "AppLaunchEvent" with its data object nested under "info".
     */
    public static void onSendSpecialEvent(Context context, String event, JSONObject data) {

        String url = PropertiesUtil.getString(context, "config.properties", "SpecialEventURL");
        // With no configured URL the event is dropped after a log line, and no request is made.
        if (TextUtils.isEmpty(url)) {
            KLog.e("SpecialEventURL is empty.");
            return;
        }

        JSONObject postData = new JSONObject();
        try {
            postData.put("event", event);
            postData.put("info", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The send is asynchronous, and its result is only logged by SpecialEventCallback.
        OkhttpNetwork.PostJsonStr(url, postData.toString(), new SpecialEventCallback(url));
    }
}
