/*
 * Builds the download-complete report for the list dialog, copying the ad fields from the
 * callback's advsBean and setting event 2, the value all download maps here use.
 */
package ads.gamepromo.core;

import java.util.HashMap;

public class AdvDownloadEventMap extends HashMap {
    public final DownloadCompleteCallback source;

    public AdvDownloadEventMap(DownloadCompleteCallback downloadCompleteCallback) {
        super();
        source = downloadCompleteCallback;
        put("productId",source.advsBean.productId);
        put("advId",source.advsBean._id);
        put("event",2);
        put("name",source.advsBean.name);
        put("code",source.advsBean.code);
    }
}
