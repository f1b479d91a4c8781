/*
 * Lists the four keys that reportGuid signs, matching SignParams.
 */
package adv.report;

import java.util.ArrayList;

public final class SignKeyList extends ArrayList<String> {
    public SignKeyList() {
        add("appkey");
        add("event");
        add("code");
        add("guid");
    }
}
