/*
 * Handles a tap on a cell of GameListDialog when all rows are full. It reads the ad from the
 * shared list at click time and reports event code 1 when the product and ad ids are present. When
 * the ad has a URL, it passes the ad with an ImpressionReportCallback to DownloadUtils.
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
 * Click on a cell in a grid made only of full rows. The ad is at row * 4 + column in the shared
 * list; for example, row 2, column 3 is ad 11.
 */
public class GridItemClickListener implements View.OnClickListener {

    public final List<AdvInfo> advList;
    public final int row;
    public final int column;
    public final Context context;

    public GridItemClickListener(GameListDialog gameListDialog, List<AdvInfo> advList, int row, int column, Context context) {
        this.advList = advList;
        this.row = row;
        this.column = column;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The list is read at click time, not copied, so row * 4 + column must still be within its
        // size.
        String url = advList.get(row * 4 + column).getUrl();
        String apkName = advList.get(row * 4 + column).getApkName();
        String gameName = advList.get(row * 4 + column).getName();
        String productId = advList.get(row * 4 + column).getProductId();
        String advId = advList.get(row * 4 + column).getAdvId();
        String planId = advList.get(row * 4 + column).getPlanId();
        // TextUtils.isEmpty treats null and "" alike. Reporting and downloading are checked
        // separately, so an ad with a URL but no ids is still downloaded without the code 1
        // report.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(advId)) {
            AdvReporter.reportEvent(context, productId, advId, planId, 1, gameName);
        }

        if (!TextUtils.isEmpty(url)) {
                // The callback reports code 2 for the same ids and name if the download completes.
                new DownloadUtils(context, url, apkName, gameName, new ImpressionReportCallback(this,
                        productId,
                        advId,
                        planId,
                        gameName));
        }

    }

}
