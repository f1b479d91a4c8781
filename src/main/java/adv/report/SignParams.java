/*
 * Holds the four values that reportGuid signs, keyed like SignKeyList. The event number is boxed
 * as an Integer and appended as decimal text.
 */
package adv.report;

import java.util.HashMap;

public final class SignParams extends HashMap<String, Object> {
    public final String appKey;
    public final int event;
    public final String code;
    public final String guid;
    public SignParams(String appKey, int event, String code, String guid) {
        this.appKey = appKey;
        this.event = event;
        this.code = code;
        this.guid = guid;

        put("appkey", appKey);
        put("event", event);
        put("code", code);
        put("guid", guid);
    }
}
