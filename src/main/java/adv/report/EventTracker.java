/*
 * Reports data-center events and holds the state for a periodic heartbeat. reportDataCenterEvent
 * enriches the caller's map, signs it and posts it. TickTask and WindowFocusWatcher share view,
 * ticker and tickCount to send heartbeats while a window has focus. view must be set before the
 * watcher sees focus.
 */
package adv.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brasaren.api.common.CommonUtils;
import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.hrsdk;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.KLog;
import com.brasaren.api.util.MD5Util;
import com.brasaren.api.util.MetaUtil;

import java.util.Arrays;
import java.util.HashMap;

import common.data.storage.AdSdkManager;

public class EventTracker {
    public static EventTracker instance;
    public View view;
    public Runnable ticker;
    public int tickCount = 0;

    /**
     * Creates the shared tracker on the first call; later calls return the same object.
     */
    public static EventTracker getInstance(){
        if(instance == null){
            instance = new EventTracker();
        }
        return instance;
    }
    /**
     * Changes the caller's map in place. It adds game, an 18-character event_id when none is
     * given, openid, user_register_time and guid when they are non-empty, then channel and appkey.
     * It then hashes the values in sorted key order with MD5.
     */
    public void reportDataCenterEvent(Context context, HashMap<String, Object> map){
        String dataCenterEventUrl = MetaUtil.getInstance().getMetaStrOfApplication(context, "HRDataCenterEventUrl");

        map.put("game", ApkUtil.getModuleName(context));
        // A key mapped to null counts as set, because ""+null is the non-empty text "null", so it
        // is not replaced.
        if(!map.containsKey("event_id") || TextUtils.isEmpty(""+map.get("event_id"))){
            map.put("event_id", CommonUtils.randomString(false, 18));
        }
        if(!TextUtils.isEmpty((CharSequence)AdSdkManager.getParam("openid"))){
            map.put("openid", AdSdkManager.getParam("openid"));
        }
        if(!TextUtils.isEmpty((CharSequence)AdSdkManager.getParam("user_register_time"))){
            map.put("user_register_time", AdSdkManager.getParam("user_register_time"));
        }
        if(!TextUtils.isEmpty(hrsdk.getInstance().getGUID())){
            map.put("guid", hrsdk.getInstance().getGUID());
        }
        String channel = (String) AdSdkManager.getParam("channel");
        // An empty channel from AdSdkManager falls back to the HRChannel metadata value.
        if(TextUtils.isEmpty(channel)){
            channel = MetaUtil.getInstance().getMetaStrOfApplication(context, "HRChannel");
        }
        map.put("channel", channel);
        map.put("appkey", MetaUtil.getInstance().getMetaStrOfApplication(context, "HRDataCenterEventAppKey"));
        Object[] keys = map.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder stringBuilder = new StringBuilder();
        for (Object key : keys) {
            stringBuilder.append(map.get(key));
        }

        // appkey takes part in the hash but is removed before posting. sign is added only after
        // hashing, so it is not part of its own input.
        map.remove("appkey");
        map.put("sign", MD5Util.getStrMD5(stringBuilder.toString()));
        String postJson = CommonUtils.mapToJson(map);
        // With no configured URL the signed JSON is only logged and nothing is sent, yet the
        // caller's map has already been changed.
        if(TextUtils.isEmpty(dataCenterEventUrl)){
            KLog.e("======》HRDataCenterEventUrl is empty："+postJson);
            return;
        }
        OkhttpNetwork.PostJsonStr(dataCenterEventUrl, postJson, new DataCenterCallback(this, dataCenterEventUrl));
    }
}
