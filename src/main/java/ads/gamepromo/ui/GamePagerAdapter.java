/*
 * Pager adapter that shows prebuilt page views. Each page's tag must be a JSON string, which
 * instantiateItem parses to attach download click listeners to the page's button and picture.
 */
package ads.gamepromo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ads.common.util.ResourceIdResolver;

public class GamePagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<View> views;

    public GamePagerAdapter(Context context, ArrayList<View> views) {
        this.context = context;
        this.views = views;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Removes the view at this position from the list rather than the object passed in. This
        // matches because instantiateItem returns that same view.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        if (views == null) {
            return 0;
        }

        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        View view = views.get(position);
        // The tag must be a String, or this cast throws.
        String tag = (String) view.getTag();
        String gameName = "";
        String url = "";
        String apkName = "";
        String productId = "";
        String advId = "";
        String planId = "";
        // The keys are read in order and the first missing one stops parsing. For example, if
        // planId is absent, url, productId, advId and apkName are filled while planId and gameName
        // stay empty.
        try {
            // 解析Tag
            JSONObject jsonObject = new JSONObject(tag);
            url = jsonObject.getString("url");
            productId = jsonObject.getString("productId");
            advId = jsonObject.getString("advId");
            apkName = jsonObject.getString("apkName");
            planId = jsonObject.getString("planId");
            gameName = jsonObject.getString("gameName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 下载按钮
        Button button = view.findViewById(ResourceIdResolver.getId(context, "hradv_type1_viewPager_item_download"));
        // 图片
        ImageView pic = view.findViewById(ResourceIdResolver.getId(context, "hradv_type1_viewPager_item_pic"));

        // The button and the picture get the same ad data; only the button listener also receives
        // the button itself.
        button.setOnClickListener(new ButtonDownloadClickListener(this, button, productId, advId, planId,
                gameName, url, apkName));
        pic.setOnClickListener(new ViewDownloadClickListener(this, productId, advId, planId, gameName, url,
                apkName));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity check, valid because instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }

}
