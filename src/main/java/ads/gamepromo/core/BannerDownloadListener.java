/*
 * Download callback that the banner dialog attaches for a banner image tap: start and failure do
 * nothing, and completion shows a toast and sends a BannerDownloadEventMap built from this
 * listener.
 */
package ads.gamepromo.core;

import adv.sdk.core.download.DownloadCallback;
import adv.report.AdvReporter;

import android.content.Context;

import com.brasaren.api.common.CommonUtils;

public class BannerDownloadListener implements DownloadCallback {
    public final MoreGameBannerDialog dialog;

    public final Context context;

    public BannerDownloadListener(MoreGameBannerDialog moreGameBannerDialog, Context context) {
        dialog= moreGameBannerDialog;
        this.context=context;
    }

    //开始下载
    @Override
    public void onStart() {

    }
    //下载完成
    @Override
    public void onComplete() {
        CommonUtils.showToast("下载已完成");
        // The map reads the dialog's currentAdv now, so if the user swiped since the download
        // began, the report names the page now on screen.
        AdvReporter.reportWithParams(context, new BannerDownloadEventMap(this));
    }
    //下载失败
    @Override
    public void onFailed() {

    }

}
