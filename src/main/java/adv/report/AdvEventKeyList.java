/*
 * Lists the keys whose values are signed for an event report, matching the entries that
 * AdvEventParams puts in its map.
 */
package adv.report;

import android.content.Context;

import com.brasaren.api.util.DeviceUtil;

import java.util.ArrayList;

public final class AdvEventKeyList extends ArrayList<String> {
    public final Context context;
    public AdvEventKeyList(Context context) {
        this.context = context;
        add("userId");
        // imei is listed only when the device yields one, so the key set always matches the params
        // map.
        if (DeviceUtil.getImei(context) != null) {
            add("imei");
        }
        add("productId");
        add("advId");
        add("appkey");
        add("planId");
        add("event");
        add("name");
        add("guid");
    }
}
