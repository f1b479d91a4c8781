/*
 * Handles a tap on a pager page view. It reports a click (type 1) when both ids are present and,
 * when a URL exists, hands it with the APK name to DownloadUtils. ViewDownloadCallback reports
 * completion. Unlike ButtonDownloadClickListener there is no label state, so every tap reports
 * again and creates another DownloadUtils.
 */
package ads.gamepromo.ui;

import android.text.TextUtils;
import android.view.View;

import adv.report.AdvReporter;

import com.brasaren.api.util.DownloadUtils;

//下载按钮的点击事件
public class ViewDownloadClickListener implements View.OnClickListener {
    //外部广告类
    public final GamePagerAdapter owner;

    public final String url;
    public final String apkName;
    public final String productId;
    public final String advId;
    public final String planId;
    public final String advName;

    public ViewDownloadClickListener(GamePagerAdapter owner, String productId, String advId, String planId, String advName, String url, String apkName) {
        this.owner = owner;
        this.url = url;
        this.apkName = apkName;
        this.productId = productId;
        this.advId = advId;
        this.planId = planId;
        this.advName = advName;
    }

    @Override
    public void onClick(View v) {
        //上报点击事件
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(advId)) {
            //不上报
        } else
            AdvReporter.reportEvent(owner.context, productId, advId, planId,1,advName);
        // An empty URL skips the download but still leaves the click report above in place.
        if (!TextUtils.isEmpty(url)) {
            new DownloadUtils(owner.context, this.url, this.apkName,advName, new ViewDownloadCallback(this));
        }
    }
}
