/*
 * Moves AdDialog's pager one page forward, or shows a toast on the last page.
 */
package ads.gamepromo.ui;

import android.view.View;

import com.brasaren.api.common.CommonUtils;

import java.util.List;

//显示下一页的点击处理容器
public class NextPageClickListener implements View.OnClickListener {
    public final AdDialog adDialog;
    public final List adList;

    public NextPageClickListener(AdDialog adDialog, List adList) {
        this.adDialog = adDialog;
        this.adList = adList;
    }

    @Override
    public void onClick(View v) {
        // viewPager is null until AdDialog.onCreate runs, and taps before then do nothing.
        if (adDialog.viewPager != null) {
            // The last index is taken from the ad list, not from the adapter. With 3 ads, a tap on
            // index 2 shows the toast and a tap on index 1 moves to 2.
            if (adDialog.viewPager.getCurrentItem() == adList.size() - 1) {
                CommonUtils.showToast("已经是尾页啦");
            } else {
                adDialog.viewPager.setCurrentItem(adDialog.viewPager.getCurrentItem() + 1);
            }

        }
    }
}
