/*
 * Builds a full-screen list dialog of promoted games from MoreGameBean2, with a top bar sized to
 * the notch height, a top picture, text and a RecyclerView of advs. Each row shows icon, name,
 * introduction, the topMoney line and an open or download label. Tapping a row opens the installed
 * app, or reports a click and starts a download. show only creates dialog; ShowAndTrackRunnable
 * displays it, loads the background into backgroundView and tracks its lifecycle. The close button
 * plays slide and fade animations and dismisses after a delay.
 */
package ads.gamepromo.core;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adv.report.AdvReporter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brasaren.api.IdResources;
import com.brasaren.api.LayoutResources;
import com.brasaren.api.StyleResources;
import com.brasaren.api.bean.MoreGameBean2;
import com.brasaren.api.common.CommonUtils;
import com.brasaren.api.hrsdk;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.DownloadUtils;

public class MoreGameDialog2 {

    public AlertDialog dialog;
    /**
     * Found in show; ShowAndTrackRunnable loads the background image into it, and the delayed
     * dismiss is posted on it.
     */
    public ImageView backgroundView;
    public void show(Context context, MoreGameBean2 moreGameBean) {


        View inflate = LayoutInflater.from(context).inflate(LayoutResources.dialog_moregame2, null);
        // The top bar takes the notch height, so the rest of the layout starts below it.
        inflate.findViewById(IdResources.topBar).getLayoutParams().height=hrsdk.getInstance().getNotchInScreenHeight();


        backgroundView = inflate.findViewById(IdResources.ivBg);
        RecyclerView rv = inflate.findViewById(IdResources.rv);
        ImageView topPic = inflate.findViewById(IdResources.ivTopPic);

        TextView textView = inflate.findViewById(IdResources.text);


        // moreGameBean.data must be non-null here, because text, topPic and advs are all read from
        // it.
        textView.setText(moreGameBean.data.text);

        CommonUtils.loadImage(new Object[]{moreGameBean.data.topPic,topPic});

        inflate.findViewById(IdResources.cancle).setOnClickListener(this::playDismissAnimation);

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new BaseQuickAdapter<MoreGameBean2.DataBean.AdvsBean, BaseViewHolder>(LayoutResources.item_moregame2, moreGameBean.data.advs) {
            @Override
            public void convert(BaseViewHolder helper, MoreGameBean2.DataBean.AdvsBean item) {
               CommonUtils.loadImage(new Object[]{item.icon,helper.getView(IdResources.ivIcon)});
                // With topMoney 50, the money label reads 最高50元.
                helper.setText(IdResources.tvName, item.name)
                        .setText(IdResources.tvIntroduction, item.introduction)
                        .setText(IdResources.tvMoney,"最高"+item.topMoney+"元")
                        .setText(IdResources.download, item.installed?"打开":"下载")
                        .setOnClickListener(IdResources.ll,(View view)-> openOrDownload(item,context,view))
                        .setIsRecyclable(false);
            }

            // An installed row opens the app with no report. Otherwise a click is reported only
            // when productId and _id are both non-empty, and a download starts only when url is
            // non-empty. Both the map and the callback receive the adapter itself as their first
            // argument.
            private void openOrDownload(MoreGameBean2.DataBean.AdvsBean item, Context context, View view) {
                if (item.installed) {
                    ApkUtil.openApp(context, item.packageName);
                    return;
                }
                //上报广告点击事件
                if (!TextUtils.isEmpty(item.productId) && !TextUtils.isEmpty(item._id)) {
                    AdvReporter.reportWithParams(context, new AdvClickEventMap(this,item));
                }
                if (!TextUtils.isEmpty(item.url)) {

                    new DownloadUtils(context, item.url, item.productId, item.name, new DownloadCompleteCallback(this,context,item));

                    CommonUtils.showToast("正在下载中,下拉通知栏查看进度");
                }
            }

        });
        dialog = new AlertDialog.Builder(context, StyleResources.dialogNoBg).setView(inflate).create();
        // The back key cancels the dialog at once and skips the close animation; outside touches
        // do not cancel it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The dialog is dismissed 400 ms after the tap, while the root slides out over 450 ms and the
     * background fades over 500 ms.
     */
    private void playDismissAnimation(View view) {
        backgroundView.postDelayed(new DismissRunnable(this),400);
        CommonUtils.slideOut(dialog.findViewById(IdResources.llRoot),450);
        CommonUtils.fadeOut(dialog.findViewById(IdResources.ivBg),500);
    }

    public static volatile MoreGameDialog2 instance;


}
