/*
 * Page change listener that keeps the page indicators of an AdDialog in step with the selected
 * page. Only onPageSelected acts.
 */
package ads.gamepromo.ui;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    public final AdDialog dialog;
    public final List pages;

    public PageIndicatorListener(AdDialog dialog, List pages) {
        this.dialog = dialog;
        this.pages = pages;
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        try {
            // Loops once per page and enables only the selected page's indicator. For example,
            // with 3 pages and page 1 selected, indicators 0 and 2 are disabled and 1 is enabled.
            for (int k = 0; k < this.pages.size(); ++k) {
                if (i == k) {
                    this.dialog.indicatorLayout.getChildAt(i).setEnabled(true);
                } else {
                    this.dialog.indicatorLayout.getChildAt(k).setEnabled(false);
                }
            }
        } catch (Exception e) {
            // If indicatorLayout has fewer children than pages, getChildAt returns null. The
            // resulting exception is caught here, leaving the indicators already processed
            // changed.
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
