/*
 * Handles a tap on a download button for the ad at position in adList of an AdvType2Activity. It
 * disables the button and shows a downloading label, reports a click event (type 1) when product
 * and ad ids are both present, and then downloads the APK into the activity's "hrDownload" cache
 * directory through OkhttpNetwork. The ButtonApkInstallCallback it creates keeps this listener as
 * owner so it can reach the activity context for installing and for the type 2 report.
 */
package ads.gamepromo.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import adv.report.AdvReporter;

import com.brasaren.api.adv.AdvType2Activity;
import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.util.FileUtil;

import java.io.File;
import java.util.List;

public class AdvType2ButtonClickListener implements View.OnClickListener {
    public final AdvType2Activity activity;
    public final Button downloadButton;
    public final List<AdvInfo> adList;
    public final int position;

    public AdvType2ButtonClickListener(AdvType2Activity activity, Button downloadButton, List<AdvInfo> adList, int position) {
        this.activity = activity;
        this.downloadButton = downloadButton;
        this.adList = adList;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This method never enables the button again, so a second tap cannot start a second
        // download.
        downloadButton.setEnabled(false);
        downloadButton.setTextSize(10);
        downloadButton.setText("正在下载...");
        String downloadURL = adList.get(position).getUrl();
        String apkName = adList.get(position).getApkName();
        String advName = adList.get(position).getName();
        // The APK name from the ad is used directly as the file name inside the cache directory.
        File apkFile = new File(FileUtil.getCacheDir(activity.activityContext, "hrDownload"), apkName);
        String productId = adList.get(position).getProductId();
        String advId = adList.get(position).getAdvId();
        String planId = adList.get(position).getPlanId();

        // The click report (type 1) is sent only when both productId and advId are non-empty;
        // planId may still be empty.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(advId)) {
            //不上报
        } else
        AdvReporter.reportEvent(activity.activityContext,productId,advId,planId,1,advName);
        // With an empty URL nothing is downloaded, and the button keeps its disabled downloading
        // label.
        if (!TextUtils.isEmpty(downloadURL)) {
            //下载
            OkhttpNetwork.DownloadFile(downloadURL, apkFile, new ButtonApkInstallCallback(this,apkFile,productId,advId,planId,advName));
        }
    }
}
