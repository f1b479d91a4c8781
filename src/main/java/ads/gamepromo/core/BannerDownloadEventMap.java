/*
 * Builds the banner download-complete report with event 2, reading currentAdv through the
 * listener's dialog when it is built, so it describes the page selected at that moment.
 */
package ads.gamepromo.core;

import java.util.HashMap;

public class BannerDownloadEventMap extends HashMap {
    public final BannerDownloadListener source;

    public BannerDownloadEventMap(BannerDownloadListener bannerDownloadListener) {
        super();
        this.source = bannerDownloadListener;
        put("productId",source.dialog.currentAdv.productId);
        put("advId",source.dialog.currentAdv._id);
        put("event",2);
        put("name",source.dialog.currentAdv.name);
        put("code",source.dialog.currentAdv.code);
    }
}
