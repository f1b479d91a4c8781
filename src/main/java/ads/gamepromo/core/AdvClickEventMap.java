/*
 * Builds the click report for one promoted game row of the list dialog: productId, advId, name and
 * code from the row, plus event 1, the value every click map here uses.
 */
package ads.gamepromo.core;

import com.brasaren.api.bean.MoreGameBean2;

import java.util.HashMap;

public class AdvClickEventMap extends HashMap {
    public final MoreGameBean2.DataBean.AdvsBean advertisement;

    public AdvClickEventMap( Object adapter,MoreGameBean2.DataBean.AdvsBean advertisement) {
        super();
        this.advertisement = advertisement;
        put("productId",advertisement.productId);
        put("advId",advertisement._id);
        put("event",1);
        put("name",advertisement.name);
        put("code",advertisement.code);
    }
}
