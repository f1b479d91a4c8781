/*
 * Handles a tap on a cell of GameListDialog's short last row. It reads the ad at a flat index at
 * click time and reports event code 1 when the ids are present. When the ad has a URL, it passes
 * the ad with a ClickReportCallback to DownloadUtils.
 */
package ads.gamepromo.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import adv.report.AdvReporter;

import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.util.DownloadUtils;

import java.util.List;

/**
 * Click on a cell in the last, partly filled row. index is a flat index into the shared list,
 * not a row number.
 */
public class ListItemClickListener implements View.OnClickListener {

    public final List<AdvInfo> advList;
    public final int index;
    public final Context context;

    public ListItemClickListener(GameListDialog gameListDialog, List<AdvInfo> advList, int index, Context context) {
        this.advList = advList;
        this.index = index;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The shared list is read on each click, so index must still be below the list size.
        String url = this.advList.get(this.index).getUrl();
        String apkName = this.advList.get(this.index).getApkName();
        String gameName = this.advList.get(this.index).getName();
        String productId = this.advList.get(this.index).getProductId();
        String advId = this.advList.get(this.index).getAdvId();
        String planId = this.advList.get(this.index).getPlanId();
        // Both productId and advId must be non-null and non-empty for the code 1 report; planId is
        // not checked.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(advId)) {
            AdvReporter.reportEvent(context, productId, advId, planId,1, gameName);
        }
        // The download is decided separately from the report: an ad with a URL is downloaded even
        // when the report was skipped.
        if (!TextUtils.isEmpty(url)) {
            new DownloadUtils(context, url, apkName, gameName,new ClickReportCallback(this, productId, advId, planId,
                    gameName));
        }

    }

}
