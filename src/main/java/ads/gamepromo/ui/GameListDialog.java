/*
 * Builds a dialog that lists the cached interstitial ads as a grid of icon-and-name cells, four to
 * a row. onCreate first calls initContentLayout, which creates the root layout, sizes the window
 * and sets contentWidth. The grid code that follows divides contentWidth into cell widths, so that
 * order must be kept. The shared AdvCache list is sorted in place and the same list object goes to
 * every cell's click listener. Each listener looks up its ad by index only when tapped, so the
 * list must not be reordered or shrunk while the dialog is open.
 */
package ads.gamepromo.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import adv.cache.AdvCache;
import adv.cache.GameListOrder;

import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.util.DensityUtil;
import com.brasaren.api.util.FileUtil;

import java.util.Collections;
import java.util.List;

public class GameListDialog extends Dialog {
    /**
     * Context from the constructor, used for every view created here and for each resource lookup
     * by name.
     */
    public Context context;
    // 根级内容布局
    public LinearLayout contentLayout;
    // dialog内容宽
    public int contentWidth = 0;

    /**
     * Only stores the context; Dialog calls onCreate, where all views are built, when the dialog
     * is first shown or created.
     */
    public GameListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建布局
        initContentLayout();
        // initContentLayout has already set contentLayout and contentWidth; this title row becomes
        // the first child of contentLayout.
        RelativeLayout title = new RelativeLayout(context);
        RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParam.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10),
                DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
        ImageView titleClose = new ImageView(context);
        // The close icon is a 20 dp square, vertically centred with a small left margin. Its
        // drawable is looked up by name at runtime, and getIdentifier yields 0 when the name is
        // absent.
        RelativeLayout.LayoutParams ivParam = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 20),
                DensityUtil.dip2px(context, 20));
        ivParam.addRule(RelativeLayout.CENTER_VERTICAL);
        ivParam.leftMargin = DensityUtil.dip2px(context, 5);
        titleClose.setAdjustViewBounds(true);
        titleClose.setBackgroundResource(context.getResources()
                .getIdentifier("hrsdk_square_close", "drawable", context.getPackageName()));
        // Tapping the icon dismisses the dialog; this matters because initContentLayout makes the
        // dialog non-cancelable.
        titleClose.setOnClickListener(new CloseClickListener(this));
        // 游戏
        TextView titleText = new TextView(context);
        titleText.setText("更多游戏");
        titleText.setTextSize(20);
        titleText.setTextColor(Color.parseColor("#1C1C1C"));
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title text is centred in the whole row independently of the close icon, so it stays
        // centred however wide the icon is.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.addView(titleClose, ivParam);
        title.addView(titleText, layoutParams);
        contentLayout.addView(title, titleParam);
        //游戏图标
        LinearLayout viewGroup = new LinearLayout(context);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This vertical container receives one horizontal LinearLayout per row of ads.
        viewGroup.setBackgroundResource(context.getResources()
                .getIdentifier("hradv_bg2", "drawable", context.getPackageName()));
        viewGroup.setOrientation(LinearLayout.VERTICAL);
        viewGroup.setPadding(0, 0, 0, 0);
        param.rightMargin = DensityUtil.dip2px(context, 5);
        param.leftMargin = DensityUtil.dip2px(context, 5);
        param.bottomMargin = DensityUtil.dip2px(context, 5);
        // The container is added even when the list is empty, so zero ads shows only the title and
        // an empty panel.
        contentLayout.addView(viewGroup, param);

        AdvCache advCache = AdvCache.getInstance();
        // Sorts the singleton cache's own list in place, so every other user of interstitialAdvs
        // sees the new order. Cell indices below refer to this sorted order.
        Collections.sort(advCache.interstitialAdvs, new GameListOrder(advCache));
        List<AdvInfo> mgblist = advCache.interstitialAdvs;
        int mgbSize = mgblist.size();
        if (mgbSize != 0) {
            // Exact multiples of four: rows = size / 4 and every row holds four cells, e.g. 8 ads
            // gives 2 rows with cell (1, 2) showing ad 6.
            if (mgbSize % 4 == 0) {
                int rows = mgbSize / 4;
                for (int i = 0; i < rows; i++) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    params.leftMargin = DensityUtil.dip2px(context, 5);
                    params.rightMargin = DensityUtil.dip2px(context, 5);
                    params.topMargin = DensityUtil.dip2px(context, 10);
                    params.bottomMargin = DensityUtil.dip2px(context, 10);
                    for (int k = 0; k < 4; k++) {
                        LinearLayout layout = new LinearLayout(context);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        // Row margins of 5 + 5 dp and container margins of 5 + 5 dp add up to the
                        // 20 dp subtracted. For example, with contentWidth 864 and dip2px(20)
                        // returning 60, each cell is (864 - 60) / 4 = 201 px.
                        LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams((contentWidth - DensityUtil.dip2px(context, 20)) / 4, LinearLayout.LayoutParams.MATCH_PARENT);
                        layout.setGravity(Gravity.CENTER);
                        linearLayout.setPadding(0, 0, 0, 0);
                        //宫格View
                        ImageView iv = new ImageView(context);
                        // The icon is a fixed 144 by 144 raw pixels, not passed through dip2px
                        // like the margins.
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(144, 144);
                        iv.setAdjustViewBounds(true);//设置边界对齐
                        int index = i * 4 + k;
                        // Only row i and column k are passed; the listener computes i * 4 + k
                        // again when clicked.
                        iv.setOnClickListener(new GridItemClickListener(this, mgblist, i, k, context));
                        FileUtil.setImgByLocalFile(iv, mgblist.get(index).getIconPath());// 加载图片
                        TextView textView = new TextView(context);
                        textView.setText(mgblist.get(index).getName());
                        textView.setTextSize(12);
                        ViewGroup.LayoutParams tp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        textView.setPadding(0, DensityUtil.dip2px(context, 3), 0, 0);
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(Color.parseColor("#696969"));

                        layout.addView(iv, lp);
                        layout.addView(textView, tp);
                        linearLayout.addView(layout, gridParam);
                    }
                    viewGroup.addView(linearLayout, params);
                }
            }else{
                // Here size is not a multiple of four, so rows rounds up, e.g. 10 ads gives 3
                // rows. tx counts ads not yet placed and _index is the next list position to
                // place.
                int rows = (mgbSize%4==0)?(mgbSize/4):(mgbSize/4+1);
                int tx = mgbSize;
                int _index = 0;
                for (int i = 0; i < rows; i++) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    params.leftMargin = DensityUtil.dip2px(context, 5);
                    params.rightMargin = DensityUtil.dip2px(context, 5);
                    params.topMargin = DensityUtil.dip2px(context, 10);
                    params.bottomMargin = DensityUtil.dip2px(context, 10);
                    // Fewer than four ads remain, which happens only on the last row, so tx % 4
                    // (equal to tx here) cells are built.
                    if (tx / 4 == 0) {
                        for (int k = 0; k < tx % 4; k++) {
                            LinearLayout layout = new LinearLayout(context);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams((contentWidth - DensityUtil.dip2px(context, 20)) / 4, LinearLayout.LayoutParams.MATCH_PARENT);
                            layout.setGravity(Gravity.CENTER);
                            linearLayout.setPadding(0, 0, 0, 0);
                            //宫格View
                            ImageView iv = new ImageView(context);
                            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(144, 144);
                            iv.setAdjustViewBounds(true);//设置边界对齐
                            FileUtil.setImgByLocalFile(iv, mgblist.get(_index).getIconPath());// 加载图片
                            // The short last row uses ListItemClickListener with the flat list
                            // index.
                            iv.setOnClickListener(new ListItemClickListener(this, mgblist, _index, context));
                            TextView textView = new TextView(context);
                            textView.setText(mgblist.get(_index).getName());
                            _index++;
                            textView.setTextSize(12);
                            ViewGroup.LayoutParams tp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            textView.setPadding(0, DensityUtil.dip2px(context, 3), 0, 0);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(Color.parseColor("#696969"));

                            layout.addView(iv, lp);
                            layout.addView(textView, tp);
                            linearLayout.addView(layout, gridParam);
                        }
                    } else {
                        // Four or more ads remain, so a full row of four is built, each cell with
                        // RowItemClickListener and its flat index.
                        for (int k = 0; k < 4; k++) {
                            LinearLayout layout = new LinearLayout(context);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout.LayoutParams gridParam = new LinearLayout.LayoutParams((contentWidth - DensityUtil.dip2px(context, 20)) / 4, LinearLayout.LayoutParams.MATCH_PARENT);
                            layout.setGravity(Gravity.CENTER);
                            linearLayout.setPadding(0, 0, 0, 0);
                            //宫格View
                            ImageView iv = new ImageView(context);
                            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(144, 144);
                            iv.setAdjustViewBounds(true);//设置边界对齐
                            FileUtil.setImgByLocalFile(iv, mgblist.get(_index).getIconPath());// 加载图片
                            iv.setOnClickListener(new RowItemClickListener(this, mgblist, _index, context));
                            TextView textView = new TextView(context);
                            textView.setText(mgblist.get(_index).getName());
                            _index++;
                            textView.setTextSize(12);
                            ViewGroup.LayoutParams tp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            textView.setPadding(0, DensityUtil.dip2px(context, 3), 0, 0);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(Color.parseColor("#696969"));

                            layout.addView(iv, lp);
                            layout.addView(textView, tp);
                            linearLayout.addView(layout, gridParam);
                        }
                        // Tracing 10 ads: tx goes 10 to 6 to 2, giving full rows for ads 0-3 and
                        // 4-7 and a final row with ads 8 and 9.
                        tx -= 4;
                    }
                    viewGroup.addView(linearLayout, params);
                }
            }

        }
    }

    //初始化内容布局
    private void initContentLayout() {
        // Root vertical layout that holds the title row and the grid container.
        contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setBackgroundResource(context.getResources()
                .getIdentifier("hrsdk_shape_mintcream10", "drawable", context.getPackageName()));
        // The content view is set before the window attributes are changed below.
        setContentView(contentLayout);
        //设置窗口属性，大小，位置，透明度
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog width is 80 percent of the screen width in pixels, truncated, e.g. 1080 gives
        // 864. The grid cell widths in onCreate depend on this value being set first.
        contentWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.width = contentWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;//居中
        // A transparent window background leaves only the content layout's own drawable visible
        // around the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        // Back presses and outside touches no longer cancel the dialog; key events go to
        // DialogBackKeyListener.
        setCancelable(false);
        setOnKeyListener(new DialogBackKeyListener(this));
    }
}
