/*
 * Reports the download event (type 2) when a download started by ViewDownloadClickListener
 * finishes. It reads the ids from that listener and the context from the listener's
 * GamePagerAdapter; start and pause do nothing.
 */
package ads.gamepromo.ui;

import adv.download.DownloadStateListener;
import adv.report.AdvReporter;

public class ViewDownloadCallback implements DownloadStateListener {
    public final ViewDownloadClickListener owner;

    public ViewDownloadCallback(ViewDownloadClickListener viewDownloadClickListener) {
        owner = viewDownloadClickListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * owner.owner is the GamePagerAdapter behind the click listener, and its context is used for
     * the report.
     */
    @Override
    public void onFinish() {
        //上报下载事件
        AdvReporter.reportEvent(owner.owner.context, owner.productId, owner.advId, owner.planId,2,owner.advName);

    }
}
