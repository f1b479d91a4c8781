/*
 * Reports the download event (type 2) when a download started by ButtonDownloadClickListener
 * finishes. It reads the ids from that listener and the context from the listener's own
 * GamePagerAdapter owner; start and pause do nothing.
 */
package ads.gamepromo.ui;

import adv.download.DownloadStateListener;
import adv.report.AdvReporter;

public class ButtonDownloadCallback implements DownloadStateListener {
    public final ButtonDownloadClickListener owner;

    public ButtonDownloadCallback(ButtonDownloadClickListener buttonDownloadClickListener) {
        owner = buttonDownloadClickListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    /**
     * owner.owner is the GamePagerAdapter that created the click listener, and its context is used
     * for the report.
     */
    @Override
    public void onFinish() {
        //上报下载事件
        AdvReporter.reportEvent(owner.owner.context, owner.productId, owner.advId, owner.planId,2,owner.advName);

    }
}
