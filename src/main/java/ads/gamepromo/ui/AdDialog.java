/*
 * Shows a centered modal dialog that pages through the cached banner ads in a ViewPager, with one
 * page and one indicator dot per ad. onCreate inflates the layouts by resource name and sizes the
 * window to 80% of the screen width. It sorts AdvCache's bannerAdvs in place with BannerAdvOrder,
 * builds a page for each ad and hands the pages to GamePagerAdapter. The public viewPager and
 * indicatorLayout fields are filled only in onCreate, and PreviousPageClickListener,
 * NextPageClickListener and PageIndicatorListener read them, so those listeners work only after
 * onCreate has run. Back key events are consumed, so the close button is the way out.
 */
package ads.gamepromo.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import adv.cache.AdvCache;
import adv.cache.BannerAdvOrder;

import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ads.common.util.ResourceIdResolver;

public class AdDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for every resource lookup by name and every inflation in onCreate, which all go through
     * the host package's resources.
     */
    public Context context;
    /**
     * Stays 0 until the constructor resolves it; both onCreate's findViewById and onClick compare
     * against this value.
     */
    public int closeId = 0;

    public AdDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // Resolved in the constructor rather than in onCreate, so onClick and the close view
        // lookup share one id.
        closeId = ResourceIdResolver.getId(context,"hradv_type1_viewpager_close");
    }

    @Override
    public void onClick(View v) {
        // Only the close view registers this listener, but the id check keeps any other view wired
        // to it from dismissing the dialog.
        if (v.getId() == closeId) {
            //点击关闭按钮,退出广告对话框
            dismiss();
        }
    }


    //上一页 下一页切换对象
    public ViewPager viewPager;
    //圆点layout
    public LinearLayout indicatorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdentifier returns 0 when the host package has no layout with this name, and
        // inflating id 0 then fails.
        int layoutId = context.getResources().getIdentifier("hrsdk_viewpager", "layout", context.getPackageName());
        View contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        //模态窗口设置内容页
        setContentView(contentView);


        //设置对话框布局参数
        Window window = getWindow();

        // Changes to these attributes take effect only once setAttributes is called below.
        WindowManager.LayoutParams wllp = window.getAttributes(); //从原始主窗口中取出LayoutParams
        //获取当前手机屏幕的宽
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //置宽度
        wllp.width = (int) (dm.widthPixels * 0.8f);
        //置高度
        wllp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        wllp.gravity = Gravity.CENTER;
        // A transparent window background lets only the inflated layout's own shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(wllp);

        // 创建一个ArrayList<View>对象，用来存储游戏页面的View
        ArrayList<View> gameViewList = new ArrayList<>();

        //左侧按钮点击事件
        ImageView preview = contentView.findViewById(context.getResources().getIdentifier("hradv_type1_preview", "id", context.getPackageName()));
        //右侧按钮点击事件
        ImageView nextView = contentView.findViewById(context.getResources().getIdentifier("hradv_type1_nextview", "id", context.getPackageName()));
        //关闭按钮点击事件
        ImageView closeview = contentView.findViewById(closeId);
        closeview.setOnClickListener(this);

        viewPager = contentView.findViewById(context.getResources().getIdentifier("hradv_type1_AdViewPager", "id", context.getPackageName()));
        indicatorLayout = contentView.findViewById(context.getResources().getIdentifier("hradv_type1_viewpager_circles", "id", context.getPackageName()));

        //设置模态窗口无法可以通过返回键取消,使用屏蔽返回按键实现
        this.setCancelable(false);
        // setCancelable(false) already stops back from cancelling the dialog; the key listener
        // also consumes the back key events themselves.
        setOnKeyListener(new BackKeyBlocker(this));
        //从广告缓存中取出所有广告数据
        AdvCache advCache = AdvCache.getInstance();
        //对广告列表排序
        Collections.sort(advCache.bannerAdvs, new BannerAdvOrder(advCache));

        //获取需要进行展示的广告
        List<AdvInfo> advList = advCache.bannerAdvs;

        // advList is the same list object as advCache.bannerAdvs, which was just sorted in place,
        // so page order, dot order and the index checks in the page listeners all follow the
        // sorted order. With an empty list no listener, page or adapter is set up, and the arrow
        // views keep their layout visibility.
        if (advList.size() != 0) {
            // A single ad gives nowhere to page to, so both arrows are hidden.
            if (advList.size() == 1) {
                preview.setVisibility(View.GONE);
                nextView.setVisibility(View.GONE);
            }
            //给ViewPager设置滚动监听事件
            viewPager.addOnPageChangeListener(new PageIndicatorListener(this, advList));

            //给左右按钮添加事件处理
            preview.setOnClickListener(new PreviousPageClickListener(this));
            // The next-page listener needs the list to know which index is the last page.
            nextView.setOnClickListener(new NextPageClickListener(this, advList));

            //循环导入游戏列表
            Iterator<AdvInfo> advIterator = advList.iterator();

            while (advIterator.hasNext()) {
                final AdvInfo next = advIterator.next();

                String planId = next.getPlanId();
                String gameName = next.getName();
                File pic1 = next.getIconPath();
                File pic2 = next.getBigIconPath();
                String tvURL = next.getUrl();
                String gameIntroduce = next.getIntroduction();
                String productId = next.getProductId();
                String advId = next.getAdvId();
                String apkName = next.getApkName();

                // The JSON string built here is set as the page's tag, so whoever handles the page
                // can read the ad's identifiers back with a JSONObject. Android's put with a null
                // value stores no key, so an ad without a URL gets a tag without "url".
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("url", tvURL);
                    jsonObject.put("productId", productId);
                    jsonObject.put("advId", advId);
                    jsonObject.put("apkName", apkName);
                    jsonObject.put("planId", planId);
                    jsonObject.put("gameName", gameName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The item layout is looked up and freshly inflated for every ad, so each page
                // owns its own views.
                int id = context.getResources().getIdentifier("hrsdk_viewpager_item", "layout", context.getPackageName());
                //使用LayoutInflater动态加载布局
                View pagerItemView = LayoutInflater.from(context).inflate(id, null, false);

                // The tag is stored as a String, not as a JSONObject, and readers must parse it
                // again.
                pagerItemView.setTag(jsonObject.toString());
                //设置游戏名称
                TextView tv1 = pagerItemView.findViewById(context.getResources().getIdentifier("hradv_type1_viewPager_item_gamename", "id", context.getPackageName()));
                tv1.setText(gameName);
                //设置游戏描述
                TextView tv2 = pagerItemView.findViewById(context.getResources().getIdentifier("hradv_type1_viewPager_item_title", "id", context.getPackageName()));
                tv2.setText(gameIntroduce);
                //设置游戏大图片
                ImageView img_game_pic = pagerItemView.findViewById(context.getResources().getIdentifier("hradv_type1_viewPager_item_pic", "id", context.getPackageName()));
                // The big image (pic2) goes to the picture view and the small icon (pic1) goes to
                // the icon view, which reuses the same local variable.
                FileUtil.setImgByLocalFile(img_game_pic, pic2);
                //设置游戏小图
                img_game_pic = pagerItemView.findViewById(context.getResources().getIdentifier("hradv_type1_viewPager_item_icon", "id", context.getPackageName()));
                FileUtil.setImgByLocalFile(img_game_pic, pic1);
                //将所创建的布局添加进pageView集合中
                gameViewList.add(pagerItemView);


                //指示器布局
                View pointView = new View(context);
                // The selector drawable changes its look with the enabled state, so a disabled dot
                // is unselected and the enabled dot marks the current page.
                pointView.setBackgroundResource(context.getResources().getIdentifier("hrsdk_selector_viewpager_circledot", "drawable", context.getPackageName()));
                //设置未选中
                pointView.setEnabled(false);

                //设置指示器位置
                LinearLayout.LayoutParams pointLayoutParams = new LinearLayout.LayoutParams(20, 20);
                // The 20 × 20 size and the 10 margin are raw pixels. After the loop the first dot
                // is enabled to match page 0; this is safe because the list is known to be
                // non-empty here.
                pointLayoutParams.leftMargin = 10;
                //添加到指示器界面
                indicatorLayout.addView(pointView, pointLayoutParams);
            }


            //界面默认选择第一个
            indicatorLayout.getChildAt(0).setEnabled(true);

            //新建适配器
            GamePagerAdapter gamePagerAdapter = new GamePagerAdapter(getContext(), gameViewList);
            //设置Adapter
            viewPager.setAdapter(gamePagerAdapter);
        }

    }
}
