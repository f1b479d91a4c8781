/*
 * Download listener created by ListItemClickListener for one ad. It ignores start and pause. When
 * the download completes, it reports event code 2 with the ad's product, ad and plan ids and its
 * name.
 */
package ads.gamepromo.ui;

import adv.callback.DownloadStateListener;
import adv.report.AdvReporter;

public class ClickReportCallback implements DownloadStateListener {

    public final ListItemClickListener owner;
    public final String productId;
    public final String advId;
    public final String planId;
    public final String name;

    public ClickReportCallback(ListItemClickListener owner,
                               String productId,
                               String advId,
                               String planId,
                               String name) {
        this.owner = owner;
        this.productId = productId;
        this.advId = advId;
        this.planId = planId;
        this.name = name;
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloadPaused() {
    }

    @Override
    public void onDownloadComplete() {
        // The context is read from the owning click listener at completion time, not stored here,
        // so owner must be non-null for the report to be sent.
        AdvReporter.reportEvent(owner.context, productId, advId, planId, 2, name);
    }
}
