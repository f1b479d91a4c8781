/*
 * Builds the value map that AdvReporter.reportEvent signs, keyed exactly as AdvEventKeyList. The
 * fields keep the constructor arguments, while the map holds the values that get hashed.
 */
package adv.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasaren.api.hrsdk;
import com.brasaren.api.util.DeviceUtil;

import java.util.HashMap;

public final class AdvEventParams extends HashMap<String, Object> {
    public final Context context;
    public final String productId;
    public final String advId;
    public final String appKey;
    public final String planId;
    public final int event;
    public final String name;

    public AdvEventParams(Context context, String productId, String advId, String appKey, String planId, int event, String name) {
        this.context = context;
        this.productId = productId;
        this.advId = advId;
        this.appKey = appKey;
        this.planId = planId;
        this.event = event;
        this.name = name;

        SharedPreferences spf = context.getSharedPreferences("hrsdk", Context.MODE_PRIVATE);
        // userId comes from the "hrsdk" preferences and is 0 when none is stored.
        put("userId", spf.getInt("userId", 0));
        if(DeviceUtil.getImei(context) != null){
            put("imei", DeviceUtil.getImei(context));
        }

        put("productId", productId);
        put("advId", advId);
        // appkey enters this signed map even though the JSON body that reportEvent posts leaves it
        // out.
        put("appkey", appKey);
        put("planId", planId);
        put("event", event);
        put("name", name);
        // The guid is read when the map is built, so it is the value current at signing time.
        put("guid", hrsdk.getInstance().getGUID());
    }
}
