package ads.gamepromo.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import adv.report.AdvReporter;

import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.util.DownloadUtils;

import java.util.List;

/**
 * Click on a cell in the last, partly filled row. i is a flat index into the shared list, not a
 * row number.
 */
public class ListItemClickListener implements View.OnClickListener {

    public final List advList;
    public final int i;
    public final Context context;

    public ListItemClickListener(GameListDialog gameListDialog, List advList, int index, Context context) {
        this.advList = advList;
        i = index;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String url = ((AdvInfo) this.advList.get(this.i)).getUrl();
        String apkName = ((AdvInfo) this.advList.get(this.i)).getApkName();
        String gameName = ((AdvInfo) this.advList.get(this.i)).getName();
        String productId = ((AdvInfo) this.advList.get(this.i)).getProductId();
        String advId = ((AdvInfo) this.advList.get(this.i)).getAdvId();
        String planId = ((AdvInfo) this.advList.get(this.i)).getPlanId();
        // Code 1 is reported at click time, gated on productId and advId. ClickReportCallback
        // sends code 2 when the download completes.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(advId)) {
            AdvReporter.reportEvent(context, productId, advId, planId,1, gameName);
        }
        // An empty url starts no download.
        if (!TextUtils.isEmpty(url)) {
            new DownloadUtils(context, url, apkName, gameName,new ClickReportCallback(this, productId, advId, planId,
                    gameName));
        }

    }

}
