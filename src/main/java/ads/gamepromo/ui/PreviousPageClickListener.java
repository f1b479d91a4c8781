/*
 * Moves AdDialog's pager one page back, or shows a toast on the first page.
 */
package ads.gamepromo.ui;

import android.view.View;

import com.brasaren.api.common.CommonUtils;

//显示上一页的点击事件绑定容器
public class PreviousPageClickListener implements View.OnClickListener {
    public final AdDialog adDialog;

    public PreviousPageClickListener(AdDialog adDialog) {
        this.adDialog = adDialog;
    }

    @Override
    public void onClick(View v) {
        // viewPager is null until AdDialog.onCreate runs, and taps before then do nothing.
        if (adDialog.viewPager != null) {
            // At index 0 only the toast is shown; at index 2, for example, the pager moves to 1.
            if (adDialog.viewPager.getCurrentItem() == 0) {
                CommonUtils.showToast("已经是首页啦");
            } else {
                adDialog.viewPager.setCurrentItem(adDialog.viewPager.getCurrentItem() - 1);
            }
        }
    }
}
