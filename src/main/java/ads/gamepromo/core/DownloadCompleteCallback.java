/*
 * Download listener tied to one ad bean. It ignores start and pause. When the download completes,
 * it shows a toast and sends a report built by AdvDownloadEventMap.
 */
package ads.gamepromo.core;

import adv.callback.DownloadStateListener;
import adv.report.AdvReporter;

import android.content.Context;

import com.brasaren.api.common.CommonUtils;
import com.brasaren.api.bean.MoreGameBean2;

public class DownloadCompleteCallback implements DownloadStateListener {

    public final Context context;
    public final MoreGameBean2.DataBean.AdvsBean advsBean;

    public DownloadCompleteCallback(Object owner, Context context, MoreGameBean2.DataBean.AdvsBean advsBean) {
        this.context = context;
        this.advsBean = advsBean;
    }

    @Override
    public void onDownloadStart() {

    }

    @Override
    public void onDownloadPaused() {
    }

    @Override
    public void onDownloadComplete() {
        CommonUtils.showToast("下载已完成");
        // The event map receives this whole callback, which carries the context and advsBean set
        // in the constructor. The same context is then handed to the reporter.
        AdvDownloadEventMap params = new AdvDownloadEventMap(this);
        AdvReporter.reportWithParams(context, params);

    }

}
