/*
 * Shows promoted games as a swipeable banner in a non-cancelable AlertDialog and keeps the page on
 * screen in currentAdv. show builds the view and the dialog but does not display them;
 * DialogShowRunnable calls dialog.show() afterward. Each page change updates the name, button
 * text, description, icon and indicator dots, and sends a page report for games that are not
 * installed. The download button and a tap on a banner image both act on currentAdv: an installed
 * app is opened, otherwise a click is reported and a download starts with a listener that reports
 * completion.
 */
package ads.gamepromo.core;

import adv.report.AdvReporter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.brasaren.api.IdResources;
import com.brasaren.api.LayoutResources;
import com.brasaren.api.ResourceIds;
import com.brasaren.api.StyleResources;
import com.brasaren.api.bean.MoreGameBean;
import com.brasaren.api.common.CommonUtils;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.DownloadUtils;
import com.brasaren.api.util.KLog;
import com.brasaren.api.widgets.gba.BGABanner;

import java.util.ArrayList;
import java.util.List;

public class MoreGameBannerDialog {

    /**
     * Null until show runs; the close button and DialogShowRunnable both use it.
     */
    public AlertDialog dialog;
    /**
     * Set only in onPageSelected; every click handler and report map reads it, so they depend on a
     * page having been selected.
     */
    public MoreGameBean.DataBean currentAdv;



    /**
     * Handles the download button. An installed game is opened and nothing is reported. Otherwise
     * the click is reported only when productId and _id are both non-empty, and a download starts
     * only when url is non-empty, so an ad without a url is still reported but downloads nothing.
     */
    private void openOrDownload(Context context, View view) {
        if (currentAdv.installed) {
            ApkUtil.openApp(context, currentAdv.packageName);
            return;
        }
        //上报广告点击事件
        if (!TextUtils.isEmpty(currentAdv.productId) && !TextUtils.isEmpty(currentAdv._id)) {
            AdvReporter.reportWithParams(context, new BannerClickEventMap(this));
        }
        if (!TextUtils.isEmpty(currentAdv.url)) {

            // The listener passed here sends DialogDownloadEventMap when the download completes.
            new DownloadUtils(context, currentAdv.url, currentAdv.productId, currentAdv.name, new DialogDownloadListener(this,context));

            CommonUtils.showToast("正在下载中,下拉通知栏查看进度");
        }

    }
    /**
     * Builds the dialog for moreGameBean.data on the UI thread; the caller must show dialog
     * afterward.
     */
    public void show(Context context, MoreGameBean moreGameBean) {
        View inflate = LayoutInflater.from(context).inflate(LayoutResources.dialog_moregame, null);

        TextView tvName = inflate.findViewById(IdResources.tvName);
        TextView tvMoney = inflate.findViewById(IdResources.download);
        TextView tvIntroduction = inflate.findViewById(IdResources.tvIntroduction);
        AppCompatImageView ivIcon = inflate.findViewById(IdResources.ivIcon);

        LinearLayoutCompat llIndex=inflate.findViewById(IdResources.llIndex);
        //初始化指示器索引点
        for (int i = 0; i < llIndex.getChildCount(); i++) {
            View child = llIndex.getChildAt(i);
            // A dot is shown only if an item exists at its index: with 3 items and 5 dots, dots 0
            // to 2 stay visible and dots 3 and 4 are gone; null data hides every dot.
            int visibility = (moreGameBean.data != null && i <= moreGameBean.data.size() - 1) ? View.VISIBLE : View.GONE;
            child.setVisibility(visibility);
        }

        BGABanner banner = inflate.findViewById(IdResources.bgaBanner);
        // Each banner page loads its item's bigIcon into the page's ImageView.
        banner.setAdapter((BGABanner.Adapter<ImageView, MoreGameBean.DataBean>) (bannerView, itemView, model, position) ->
                CommonUtils.loadImage(new Object[]{model.bigIcon, itemView}));
        // Taps on a banner image are routed to onBannerItemClick.
        banner.setDelegate((BGABanner.Delegate<ImageView, MoreGameBean.DataBean>) (bannerView, itemView, model, position) ->
                onBannerItemClick(context, bannerView, itemView, model, position));

        //页面滑动监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // position indexes moreGameBean.data directly, so banner pages must map one-to-one
                // onto the data list.
                MoreGameBean.DataBean dataBean = moreGameBean.data.get(position);
                currentAdv = dataBean;
                tvName.setText(dataBean.name);
                // The label matches what the button will do: open for an installed game, download
                // otherwise.
                tvMoney.setText(currentAdv.installed ? "打开" : "下载");
                tvIntroduction.setText(currentAdv.introduction);
                CommonUtils.loadImage(new Object[]{currentAdv.icon, ivIcon});
                //未滑动停留指示器
                for (int i = 0; i < llIndex.getChildCount(); i++) {
                    AppCompatImageView item = (AppCompatImageView) llIndex.getChildAt(i);
                    // Every dot is reset to the unselected image before the current one is marked.
                    item.setImageResource(ResourceIds.moregame_fanye1);
                }
                // Clamps to the last dot when there are more pages than dots: with 5 dots,
                // position 7 marks dot 4.
                int current = Math.min(position, llIndex.getChildCount() - 1);
                AppCompatImageView current_item = (AppCompatImageView) llIndex.getChildAt(current);
                current_item.setImageResource(ResourceIds.moregame_fanye2);


                // Installed games get no page report.
                if (!currentAdv.installed) {
                    AdvReporter.reportWithParams(context, new BannerPageEventMap(MoreGameBannerDialog.this));
                }

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        banner.setAutoPlayInterval(99999000);

        //为每条数据创建轮播条目视图
        List<MoreGameBean.DataBean> data = moreGameBean.data;
        int itemLayout = LayoutResources.bga_banner_item_image;
        banner.views = new ArrayList<>();
        ArrayList<String> tips;
        // Null data becomes an empty list with an empty tip list, so the loop and setData still
        // run; when data is present the tips are null.
        if (data == null) {
            data = new ArrayList<>();
            tips = new ArrayList<>();
        } else {
            tips = null;
        }
        for (int i = 0; i < data.size(); i++) {
            banner.views.add(View.inflate(banner.getContext(), itemLayout, null));
        }
        //条目不足三个时补充额外的视图
        if (banner.autoPlayAble && banner.views.size() < 3) {
            ArrayList<View> extraViews = new ArrayList<>(banner.views);
            banner.autoPlayViews = extraViews;
            extraViews.add(View.inflate(banner.getContext(), itemLayout, null));
            if (banner.autoPlayViews.size() == 2) {
                banner.autoPlayViews.add(View.inflate(banner.getContext(), itemLayout, null));
            }
        }
        banner.setData(banner.views, data, tips);

        //指示器上下页控制
        inflate.findViewById(IdResources.fy1).setOnClickListener((View v) -> {
            KLog.e(banner.viewPager.getCurrentItem());
            // Previous page: at index 0 the click does nothing.
            int currentViewIndex = banner.viewPager.getCurrentItem() - 1;
            if (currentViewIndex < 0) {
                return;
            }
            banner.viewPager.setCurrentItem(currentViewIndex);
        });
        inflate.findViewById(IdResources.fy2).setOnClickListener((View v) -> {
            KLog.e(banner.viewPager.getCurrentItem());
            // Next page: advances the ViewPager by one item.
            banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1);
        });
        inflate.findViewById(IdResources.cancle).setOnClickListener((View v) ->
                dismissDialog(v)
        );
        //打开或下载apk游戏
        tvMoney.setOnClickListener((View v) -> openOrDownload(context, v));
        dialog = new AlertDialog.Builder(context, StyleResources.dialogNoBg).setView(inflate).create();
        // With cancel disabled and outside touches ignored, the close button is the only way the
        // user can close this dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Same flow as openOrDownload, but for banner image taps. It ignores the tapped model and
     * position and acts on currentAdv, reports through DialogClickEventMap and attaches a
     * BannerDownloadListener.
     */
    private void onBannerItemClick(Context context, BGABanner banner, ImageView itemView, MoreGameBean.DataBean adv1, int position) {
        if (currentAdv.installed) {
            ApkUtil.openApp(context, currentAdv.packageName);
            return;
        }
        //上报广告点击事件
        if (!TextUtils.isEmpty(currentAdv.productId) && !TextUtils.isEmpty(currentAdv._id)) {
            AdvReporter.reportWithParams(context, new DialogClickEventMap(this));
        }
        if (!TextUtils.isEmpty(currentAdv.url)) {

             new DownloadUtils(context, currentAdv.url, currentAdv.productId, currentAdv.name, new BannerDownloadListener(this,context));

            CommonUtils.showToast("正在下载中,下拉通知栏查看进度");
        }
    }


    /**
     * Dismisses at once, with no exit animation.
     */
    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    public static volatile MoreGameBannerDialog instance;

}
