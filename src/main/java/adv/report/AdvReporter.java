/*
 * Posts advertisement records to the AdvServerURL property plus "/advertisement/addRecord". Each
 * method gathers values and sorts their keys in natural String order. It concatenates the values
 * without separators, hashes that text with MD5 as sign, and posts JSON with a callback that hands
 * the reply to checkResponseCode. reportGuid and reportEvent sign fixed key sets; reportWithParams
 * signs whatever keys the caller's map holds after its own additions.
 */
package adv.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brasaren.api.common.CommonUtils;
import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.hrsdk;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.DeviceUtil;
import com.brasaren.api.util.HRLogUtil;
import com.brasaren.api.util.KLog;
import com.brasaren.api.util.MD5Util;
import com.brasaren.api.util.MetaUtil;
import com.brasaren.api.util.PropertiesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvReporter {

    /**
     * Sends event 3 with guid and channel, and returns without sending when either is empty. The
     * sorted keys appkey, code, event, guid give appKey + channel + "3" + guid. For example, "k1",
     * "c", 3 and "g" hash the text "k1c3g".
     */
    public static void reportGuid(Context context) {
        String appKey = MetaUtil.getInstance().getMetaStrOfApplication(context, "HRAppKey");
        String guid = hrsdk.getInstance().getGUID();
        String channel = MetaUtil.getInstance().getMetaStrOfApplication(context, "HRChannel");
        if (TextUtils.isEmpty(guid) || TextUtils.isEmpty(channel)) {
            return;
        }
        int event = 3;

        ArrayList<String> keyList = new SignKeyList();
        HashMap<String, Object> paramMap = new SignParams(appKey,event, channel,  guid);

        StringBuilder contentForSign = new StringBuilder();
        // Sorting makes the signature independent of insertion order, so the receiver can rebuild
        // it from the same key order.
        Collections.sort(keyList);
        for (int i = 0; i < keyList.size(); i++) {
            // A null value appends the text "null" rather than failing, and it still changes the
            // hash.
            contentForSign.append(paramMap.get(keyList.get(i)));
        }

        String sign = MD5Util.getStrMD5(contentForSign.toString());

        JSONObject mapJson = new JSONObject();
        try {
            mapJson.put("event", event);
            mapJson.put("sign", sign);
            mapJson.put("guid", guid);
            // appkey is signed but not put in the body, so it travels only inside the hash.
            mapJson.put("code", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = PropertiesUtil.getString(context, "config.properties", "AdvServerURL") + "/advertisement/addRecord";
        OkhttpNetwork.PostJsonStr(url, mapJson.toString(), new AdvSignCallback(url));
    }

    /**
     * Returns before doing anything when context is null. Otherwise it signs the AdvEventKeyList
     * values in the sorted order advId, appkey, event, guid, imei, name, planId, productId,
     * userId, with imei dropped when the device yields none.
     */
    public static void reportEvent(Context context, String productId, String advId, String planId,
                                   int event, String name) {
        if (context == null) {
            HRLogUtil.e("context不能为空!!!");
            return;
        }
        String appKey = MetaUtil.getInstance().getMetaStrOfApplication(context, "HRAppKey");

        ArrayList<String> keyList = new AdvEventKeyList(context);
        HashMap<String, Object> paramMap = new AdvEventParams(context, productId, advId, appKey, planId, event, name);

        StringBuilder contentForSign = new StringBuilder();
        Collections.sort(keyList);
        for (int i = 0; i < keyList.size(); i++) {
            contentForSign.append(paramMap.get(keyList.get(i)));
        }

        String sign = MD5Util.getStrMD5(contentForSign.toString());

        JSONObject mapJson = new JSONObject();
        try {
            // The body repeats the signed values of AdvEventParams except appkey, which enters
            // only the signature.
            SharedPreferences spf = context.getSharedPreferences("hrsdk", Context.MODE_PRIVATE);
            mapJson.put("userId", spf.getInt("userId", 0));
            if(DeviceUtil.getImei(context) != null){
                mapJson.put("imei", DeviceUtil.getImei(context));
            }

            mapJson.put("productId", productId);
            mapJson.put("advId", advId);
            mapJson.put("planId", planId);
            mapJson.put("event", event);
            mapJson.put("sign", sign);
            mapJson.put("name", name);
            mapJson.put("guid", hrsdk.getInstance().getGUID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = PropertiesUtil.getString(context, "config.properties", "AdvServerURL") + "/advertisement/addRecord";
        OkhttpNetwork.PostJsonStr(url, mapJson.toString(), new AdvEventCallback(url));

    }

    /**
     * Adds imei (when present), game, guid, userId and appkey to the caller's map, which is
     * changed in place, then signs every key in it. For example, a map holding only event gets
     * signed in the order appkey, event, game, guid, imei, userId.
     */
    public static void reportWithParams(Context context, HashMap<String, Object> paramMap) {

        if (context == null) {
            HRLogUtil.e("context不能为空!!!");
            return;
        }

        if(DeviceUtil.getImei(context) != null){
            paramMap.put("imei", DeviceUtil.getImei(context));
        }
        paramMap.put("game", ApkUtil.getModuleName(context));
        paramMap.put("guid", hrsdk.getInstance().getGUID());
        SharedPreferences spf = context.getSharedPreferences("hrsdk", Context.MODE_PRIVATE);
        paramMap.put("userId", spf.getInt("userId", 0));
        paramMap.put("appkey", MetaUtil.getInstance().getMetaStrOfApplication(context, "HRAppKey"));

        // Copying the keys into a String array lets Arrays.sort order them by natural String
        // order.
        Object[] keys = paramMap.keySet().toArray(new String[0]);

        Arrays.sort(keys);

        StringBuilder contentForSign = new StringBuilder();

        for (Object key : keys) {
            contentForSign.append(paramMap.get(key));
        }
        String beforeStr = contentForSign.toString();
        KLog.e(beforeStr);

        String sign = MD5Util.getStrMD5(beforeStr);
        KLog.e(sign);

        // sign is added only after hashing, so it never takes part in its own signature. Unlike
        // reportEvent, appkey stays in the posted body here.
        paramMap.put("sign", sign);

        String url = PropertiesUtil.getString(context, "config.properties", "AdvServerURL") + "/advertisement/addRecord";
        OkhttpNetwork.PostJsonStr(url, CommonUtils.mapToJson(paramMap), new AdvParamsCallback(url));
    }

    /**
     * Parses the reply and reads its code field. A reply that is not JSON is printed and
     * swallowed, so the callbacks never get an exception from here.
     */
    public static void checkResponseCode(String responseStr) {
        try {
            JSONObject obj = new JSONObject(responseStr);
            String code = obj.optString("code");
            switch (code) {
                case "操作成功":
                    break;
                case "操作失败":
                    break;
                case "参数错误":
                    break;
                case "签名错误":
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
