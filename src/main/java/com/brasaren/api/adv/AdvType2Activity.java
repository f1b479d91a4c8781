/*
 * Builds a full-screen promotion list from the cached ad entries. It sorts them in place with
 * AdvType2Order, puts the first entry's big icon in the header image, then builds one row per
 * entry in code and appends it to the content area, with a divider between rows. Each row is a
 * RelativeLayout with an icon, a name and an introduction on the left, and a right-aligned block
 * holding a badge and a download button whose listener gets the list and the row index. The back
 * control finishes the activity, and DeviceUtil.HideSystemUi runs after the list is built and
 * again on each resume.
 */
package com.brasaren.api.adv;

import ads.common.util.ResourceIdResolver;
import ads.gamepromo.ui.AdvType2ClickListener;
import ads.gamepromo.ui.AdvType2ButtonClickListener;

import adv.cache.AdvType2Order;
import adv.cache.AdvCache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.util.DensityUtil;
import com.brasaren.api.util.DeviceUtil;
import com.brasaren.api.util.FileUtil;

import java.util.Collections;
import java.util.List;

/**
 * The activity shows the list and also handles clicks on its own back control.
 */
public class AdvType2Activity extends Activity
        implements View.OnClickListener
{
    /**
     * Set to this in onCreate and used as the Context for every view built there.
     */
    public Context activityContext;
    /**
     * Assigned inside the findViewById call in onCreate; onClick compares against it, so it holds
     * 0 until onCreate has resolved the back control.
     */
    public int backButtonId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout is found by name at run time; getIdentifier returns 0 when the name is
        // absent.
        setContentView(
                getResources().
                        getIdentifier(
                                "hrsdk_activity_game",
                                "layout",
                                getPackageName()));
        this.activityContext = this;

        TextView backButton =
                findViewById(
                        backButtonId = ResourceIdResolver.getViewId(this,
                        "hradv_type2_activity_back"));
        backButton.setOnClickListener(this);

        // Header image, filled and made clickable only from entry 0 of the sorted list.
        ImageView gameImg =
                        findViewById
                                (
                                        ResourceIdResolver.getViewId(activityContext,
                                                "hradv_type2_gameImg")
                                );
        gameImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        LinearLayout contentArea =
                        findViewById(
                                ResourceIdResolver.getViewId(activityContext,
                                        "hradv_type2_content_area_layout"));
        // 10dp converted to pixels, used as the padding on all four sides of every row.
        final int padding = DensityUtil.dip2px(this,10);

        RelativeLayout parentRelative;
        ImageView gameIcon;
        RelativeLayout.LayoutParams gameIconParams;
        RelativeLayout gameInfoAreaRelative;
        RelativeLayout.LayoutParams gameInfoAreaParams;
        TextView gameName;
        RelativeLayout.LayoutParams gameNameParams;
        TextView gameIntroduction;
        RelativeLayout.LayoutParams gameIntroductionParams;

        AdvCache advCache = AdvCache.getInstance();
        // The sort reorders the cache's own list, and advInfos below is that same list, so each
        // index i passed to the listeners refers to the sorted order.
        Collections.sort(advCache.advInfos, new AdvType2Order(advCache));
        List<AdvInfo> advInfos = advCache.advInfos;

        // With an empty list no row is built, and the header image keeps only what the layout
        // gives it, with no picture set and no click listener.
        for(int i = 0; i < advInfos.size(); i++) {
            if(i == 0) {
                FileUtil.setImgByLocalFile(gameImg, advInfos.get(i).getBigIconPath());
                // Only entry 0 feeds the header, and its listener receives the whole list with
                // index 0.
                gameImg.setOnClickListener(new AdvType2ClickListener(this, advInfos, i));
            }
            parentRelative = new RelativeLayout(activityContext);
            parentRelative.setPadding(padding, padding, padding, padding);
            RelativeLayout.LayoutParams parentParams =
                            new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

            gameIcon = new ImageView(activityContext);
            gameIcon.setAdjustViewBounds(true);
            FileUtil.setImgByLocalFile(gameIcon, advInfos.get(i).getIconPath());
            // Every row's icon gets the same id; RelativeLayout rules only resolve siblings within
            // the same parent, so RIGHT_OF in each row finds that row's own icon.
            gameIcon.setId(ResourceIdResolver.getViewId(activityContext, "hradv_type2_gameIcon"));
            // 144 by 144 is given in raw pixels rather than through dip2px like the margins, so
            // the icon's physical size varies with screen density.
            gameIconParams =
                    new RelativeLayout.LayoutParams(144, 144);

            gameIconParams.addRule(RelativeLayout.CENTER_VERTICAL);

            gameInfoAreaRelative = new RelativeLayout(activityContext);
            gameInfoAreaParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // The info block is placed right of the icon with a 10dp gap; the RIGHT_OF rule reads
            // the icon id set just above.
            gameInfoAreaParams.leftMargin = DensityUtil.dip2px(this, 10);
            gameInfoAreaParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            gameInfoAreaParams.addRule(RelativeLayout.RIGHT_OF, gameIcon.getId());

            gameName = new TextView(activityContext);
            gameNameParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            gameName.setText(advInfos.get(i).getName());
            gameName.setTextColor(Color.parseColor("#3C3C3C"));
            gameName.setTextSize(18);
            gameName.setId(ResourceIdResolver.getViewId(activityContext, "hradv_type2_gameName"));
            gameIntroduction = new TextView(activityContext);
            gameIntroductionParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            gameIntroduction.setText(advInfos.get(i).getIntroduction());
            gameIntroduction.setTextColor(Color.parseColor("#696969"));
            gameIntroduction.setTextSize(12);
            // The introduction is stacked under the name through the name's id, which is set
            // before this rule reads it.
            gameIntroductionParams.addRule(RelativeLayout.BELOW, gameName.getId());

            gameInfoAreaRelative.addView(gameName, gameNameParams);
            gameInfoAreaRelative.addView(gameIntroduction, gameIntroductionParams);

            RelativeLayout gameDownloadAreaRelative = new RelativeLayout(activityContext);
            RelativeLayout.LayoutParams gameDownloadAreaParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The download block is pinned to the row's right edge, 5dp in, and centred
            // vertically.
            gameDownloadAreaParams.rightMargin = DensityUtil.dip2px(this, 5);
            gameDownloadAreaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            gameDownloadAreaParams.addRule(RelativeLayout.CENTER_VERTICAL);

            RelativeLayout gameRedRelative = new RelativeLayout(activityContext);
            RelativeLayout.LayoutParams gameRedParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            gameRedRelative.setId(ResourceIdResolver.getViewId(activityContext, "hradv_type2_gameRed"));
            ImageView gameRedImg = new ImageView(activityContext);
            gameRedImg.setAdjustViewBounds(true);
            // The badge drawable is looked up by name at run time.
            gameRedImg.setImageResource(ResourceIdResolver.getDrawableId(activityContext, "hrsdk_readenvelope"));
            gameRedImg.setId(ResourceIdResolver.getViewId(activityContext,"hradv_type2_gameHongbao"));
            // A max width of 50 px applies because adjustViewBounds was set to true just above.
            gameRedImg.setMaxWidth(50);

            RelativeLayout.LayoutParams gameRedImgParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView gameRedText = new TextView(activityContext);
            gameRedText.setPadding(DensityUtil.dip2px(this, 2), 0, 0, 0);
            gameRedText.setText("最高20元");
            gameRedText.setTextSize(12);
            gameRedText.setTextColor(Color.parseColor("#FF6347"));

            RelativeLayout.LayoutParams gameRedTextParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            gameRedTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The badge text sits right of the badge image inside gameRedRelative, located through
            // the id given to the image above.
            gameRedTextParams.addRule(RelativeLayout.RIGHT_OF, gameRedImg.getId());
            gameRedRelative.addView(gameRedImg, gameRedImgParams);
            gameRedRelative.addView(gameRedText, gameRedTextParams);

            Button gameDownload = new Button(activityContext);
            gameDownload.setBackgroundResource(ResourceIdResolver.getDrawableId(activityContext, "hradv_bt"));
            gameDownload.setText("下载");
            gameDownload.setTextSize(15);
            gameDownload.setPadding(0, 0, 0, 0);
            gameDownload.setTextColor(Color.parseColor("#FFFAFA"));
            gameDownload.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The listener gets the button itself, the list and this row's index, so each button
            // acts on its own entry.
            gameDownload.setOnClickListener(new AdvType2ButtonClickListener(this, gameDownload, advInfos, i));
            // The button is 80dp by 26dp and sits 5dp below the badge block, located through
            // gameRedRelative's id.
            RelativeLayout.LayoutParams gameDownloadParams = new RelativeLayout.LayoutParams(
                    DensityUtil.dip2px(this,80),
                    DensityUtil.dip2px(this,26));

            gameDownloadParams.topMargin = DensityUtil.dip2px(this, 5);
            gameDownloadParams.addRule(RelativeLayout.BELOW, gameRedRelative.getId());
            gameDownloadAreaRelative.addView(gameRedRelative, gameRedParams);
            gameDownloadAreaRelative.addView(gameDownload, gameDownloadParams);

            parentRelative.addView(gameIcon, gameIconParams);
            parentRelative.addView(gameInfoAreaRelative, gameInfoAreaParams);
            parentRelative.addView(gameDownloadAreaRelative, gameDownloadAreaParams);

            ImageView splitLine = new ImageView(activityContext);
            splitLine.setBackgroundResource(ResourceIdResolver.getDrawableId(activityContext, "hrsdk_splitline"));
            LinearLayout.LayoutParams splitlineParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            splitlineParams.leftMargin = DensityUtil.dip2px(this,10);
            splitlineParams.rightMargin = DensityUtil.dip2px(this,10);

            contentArea.addView(parentRelative, parentParams);
            // A divider follows every row except the last; with 3 entries, dividers go after rows
            // 0 and 1 only, and the unused divider is simply discarded.
            if(i != advInfos.size() - 1) {
                contentArea.addView(splitLine, splitlineParams);
            }


        }
        DeviceUtil.HideSystemUi(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding is applied again on every resume, since onCreate only does it once, after
        // building the list.
        DeviceUtil.HideSystemUi(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back control registers this listener, so clicks with any other id are ignored.
        if(v.getId() == backButtonId) {
           finish();
        }
    }
}
