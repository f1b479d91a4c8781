/*
 * Builds a click report from the banner dialog's currentAdv with event 1, so a page must already
 * have been selected when it is built.
 */
package ads.gamepromo.core;

import java.util.HashMap;

public class BannerClickEventMap extends HashMap {

    public final MoreGameBannerDialog source;

    public BannerClickEventMap(MoreGameBannerDialog dialog) {
        super();
        source=dialog;
        put("productId",source.currentAdv.productId);
        put("advId",source.currentAdv._id);
        put("event",1);
        put("name",source.currentAdv.name);
        put("code",source.currentAdv.code);
    }
}
