/*
 * Handles a tap on an ad view in AdvType2Activity for the ad at position in adList. It reports a
 * click event (type 1) when product and ad ids are present, and downloads the APK into the
 * "hrDownload" cache directory through OkhttpNetwork. ApkInstallCallback then installs the APK and
 * reports the download. Unlike the button variant, no view state changes here, so every tap
 * reports again and starts another download.
 */
package ads.gamepromo.ui;

import android.text.TextUtils;
import android.view.View;

import adv.report.AdvReporter;

import com.brasaren.api.adv.AdvType2Activity;
import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.util.FileUtil;

import java.io.File;
import java.util.List;

public class AdvType2ClickListener implements View.OnClickListener {
    public final AdvType2Activity activity;
    public final List<AdvInfo> adList;
    public final int position;

    public AdvType2ClickListener(AdvType2Activity activity, List<AdvInfo> adList, int position) {
        this.activity = activity;
        this.adList = adList;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String downloadURL = adList.get(position).getUrl();
        String apkName = adList.get(position).getApkName();
        String advName = adList.get(position).getName();
        String productId = adList.get(position).getProductId();
        String advId = adList.get(position).getAdvId();
        String planId = adList.get(position).getPlanId();
        // The file path is built from the APK name even when no download follows.
        File apkFile = new File(FileUtil.getCacheDir(activity.activityContext, "hrDownload"), apkName);

        // The click report is skipped when productId or advId is empty.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(advId)) {
            //不上报
        } else
        AdvReporter.reportEvent(activity.activityContext,productId,advId,planId,1,advName);
        // The download starts only when the ad has a URL.
        if (!TextUtils.isEmpty(downloadURL)) {
            //下载
            OkhttpNetwork.DownloadFile(downloadURL, apkFile, new ApkInstallCallback(this,apkFile,productId,advId,planId,advName));
        }
    }
}
