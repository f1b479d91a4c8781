/*
 * Builds the download-complete report for DialogDownloadListener, with event 2 and the fields of
 * the dialog's currentAdv as they stand when the download finishes.
 */
package ads.gamepromo.core;

import java.util.HashMap;

public class DialogDownloadEventMap extends HashMap{
    public final DialogDownloadListener source;

    public DialogDownloadEventMap(DialogDownloadListener downloadListener) {
        super();
        source = downloadListener;
        put("productId",source.dialog.currentAdv.productId);
        put("advId",source.dialog.currentAdv._id);
        put("event",2);
        put("name",source.dialog.currentAdv.name);
        put("code",source.dialog.currentAdv.code);
    }
}
