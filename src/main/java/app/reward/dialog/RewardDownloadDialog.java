/*
 * Reward ad dialog that handles clicks on its close, icon and download views, telling them apart
 * by the ids its base resolves in onCreateView. Close dismisses the dialog, notifies the shared ad
 * listener and finishes the reward Activity. Icon or button opens the app if it is installed,
 * otherwise downloads the APK into a cache folder and hands progress to DownloadCallback, which
 * installs it.
 */
package app.reward.dialog;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import sdk.ad.core.video.listener.AdEventListener;
import adv.listener.RewardCallback;
import sdk.ad.core.video.model.AdInfo;
import adv.report.AdvReporter;

import com.brasaren.api.common.CommonUtils;
import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.FileUtil;
import com.brasaren.api.video.HRRewardFullScreenActivity;
import com.brasaren.api.video.RewardDialogCallback;

import java.io.File;
import java.io.IOException;

public class RewardDownloadDialog extends BlurDialogFragmentBase implements View.OnClickListener {
    /**
     * Must be a RewardDialogCallback, since onClick casts it; while null, close only dismisses the
     * dialog.
     */
    public RewardCallback rewardHost;
    public AdInfo adInfo;
    /**
     * Replaced with real ids in onCreateView; onClick compares view ids against these.
     */
    public int closeViewId = -1;
    public int imageViewId = -1;
    public int downloadBtnId = -1;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == closeViewId) {
            //关闭弹窗
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (rewardHost != null) {
                RewardDialogCallback rewardDialogCallback = (RewardDialogCallback) rewardHost;
                AdEventListener adListener = HRRewardFullScreenActivity.adListener;
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                // Reaches the reward Activity through the callback's showTask chain and finishes
                // it, so closing the dialog also ends the full-screen ad.
                rewardDialogCallback.showTask.rewardEvent.activity.finish();
            }
        } else if (id == imageViewId || id == downloadBtnId) {
            //按钮下载点击
            if (adInfo != null) {
                String packageName = adInfo.packageName;
                //1.判断是否安装该app（使用包名）
                if (ApkUtil.checkAppInstalled(activity, packageName)) {
                    //1.1已安装则直接打开
                    ApkUtil.openApp(activity, packageName);
                } else {
                    //1.2下载
                    String downloadUrl = adInfo.url;
                    // The md5 becomes the file name, so md5 "ab12" gives cacheDir/ab12.apk.
                    String fileName = adInfo.md5;
                    String productId = adInfo.productId;
                    String advId = adInfo.advId;
                    String planId = adInfo.planId;
                    String gameName = adInfo.gameName;
                    //1.2.1下载前的逻辑+地址判空
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        //1.2.2安装包文件路径
                        File cacheDir = new File(FileUtil.getCacheDir(activity, "hrRewardVideo"), "");
                        File file = new File(cacheDir, fileName + ".apk");
                        // If the md5 contains path parts that lead outside cacheDir, nothing is
                        // reported, shown or downloaded.
                        if (isInsideDir(cacheDir, file)) {
                            //1.2.3下载
                            //1.2.3.1提示正在下载
                            CommonUtils.showToast("正在后台下载");
                            //1.2.3.2上报
                            AdvReporter.reportEvent(activity, productId, advId, planId, 1, gameName);
                            //1.2.3.3下载操作
                            OkhttpNetwork.DownloadFile(downloadUrl, file, new DownloadCallback(this,productId,advId,planId,gameName,file));
                        }
                    }
                }
            }
            if (rewardHost != null) {
                Log.i("clickDownload", "clickDownload: ");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Compares canonical paths with a trailing separator, so /c/dirX/a.apk is not taken as inside
     * /c/dir, and dir itself is not inside itself; an IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
