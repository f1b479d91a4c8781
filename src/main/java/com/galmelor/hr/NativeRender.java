/*
 * Builds one reusable native ad layout and fills it from an a_2 ad. a(Context, int) inflates
 * native_ad_item once, detaches it from any earlier parent and sizes it to the screen. a(View,
 * a_2) clears every field, then either shows only the media view for express ads or fills the
 * title, description, button text, icon, choice logo and main image. renderedViews lists the views
 * filled by the latest a(View, a_2) call and is emptied at the start of each one, so it stays
 * empty after an express ad.
 */
package com.galmelor.hr;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.e;
import d.a.f.c.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class NativeRender implements e<a_2> {
    /**
     * Returned by getRenderedViews as the live list, not a copy.
     */
    List<View> renderedViews = new ArrayList<>();
    Context context;
    View adView;
    int adPosition;
    /**
     * This context is used for the image views created in a(View, a_2); inflation uses the context
     * passed to a(Context, int).
     */
    public NativeRender(Context context) {
        this.context = context;
    }

    @Override
    public View a(Context context, int position) {
        // The view is inflated only on the first call, and every later call returns the same View.
        if (adView == null) {
            adView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }
        //动态计算原生广告的尺寸;
        WindowManager wm = (WindowManager) AppActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int w = size.x;
        // The height is two thirds of the width plus a tenth of that, in integer steps: a 1080 px
        // width gives 720, then 720 + 72 = 792.
        int h = w * 2 / 3;
        h = h + h / 10;
        Log.i("原生广告自适应高度", "height : " + h);
        adPosition = position;
        // A View can have only one parent, so it is detached before the caller adds it again;
        // adding it while still attached would throw.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size.x, h);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        adView.setLayoutParams(layoutParams);

        return adView;
    }

    public List<View> getRenderedViews() {
        return renderedViews;
    }

    @Override
    public void a(View view, final a_2 adInfo) {
        // The views are reused from one ad to the next, so the list and all fields are reset
        // before anything is filled.
        renderedViews.clear();
        final TextView titleView = view.findViewById(R.id.native_ad_title);
        final TextView descView = view.findViewById(R.id.native_ad_desc);
        final TextView ctaView = view.findViewById(R.id.native_ad_install_btn);
        final TextView mAdFromView = view.findViewById(R.id.native_ad_from);
        final FrameLayout contentImageArea = view.findViewById(R.id.native_ad_content_image_area);
        final FrameLayout iconImageContainer = view.findViewById(R.id.native_ad_image);
        final ATNativeImageView logoImageView = view.findViewById(R.id.native_ad_logo);

        //set up empty data
        titleView.setText("");
        descView.setText("");
        ctaView.setText("");
        mAdFromView.setText("");
        titleView.setText("");
        contentImageArea.removeAllViews();
        iconImageContainer.removeAllViews();
        logoImageView.setImageDrawable(null);


        View mediaView;
        mediaView = adInfo.getAdMediaView(contentImageArea, contentImageArea.getWidth());
        // Express ads render themselves in the media view only
        boolean isNativeExpress = adInfo.isNativeExpress();
        // Express ads skip the text, logo and icon, so nothing is added to renderedViews and the
        // method returns early.
        if (isNativeExpress) {
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            logoImageView.setVisibility(View.GONE);
            iconImageContainer.setVisibility(View.GONE);
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            contentImageArea.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            return;
        } else {
            // The visibilities are restored because an earlier express ad on the same reused view
            // may have set them to GONE.
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            ctaView.setVisibility(View.VISIBLE);
            logoImageView.setVisibility(View.VISIBLE);
            iconImageContainer.setVisibility(View.VISIBLE);
            //use icon view, or load the icon image if there is none.
            View iconView = adInfo.getAdIconView();
            ATNativeImageView iconImageView = new ATNativeImageView(context);
            // A provided icon view is used as is and not added to renderedViews; only the image
            // view built from the icon URL is.
            if (iconView == null) {
                iconImageContainer.addView(iconImageView);
                iconImageView.setImage(adInfo.getIconImageUrl());
                renderedViews.add(iconImageView);
            } else {
                iconImageContainer.addView(iconView);
            }

            // With no choice icon URL, the logo stays empty from the reset above.
            if (!(TextUtils.isEmpty(adInfo.getAdChoiceIconUrl()))) {
                logoImageView.setImage(adInfo.getAdChoiceIconUrl());
            }

            // The media view, when there is one, fills the image area; otherwise an image view
            // loads the main image URL and is added to renderedViews.
            if (mediaView != null) {
                //use media view.
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
                contentImageArea.addView(mediaView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

            } else {
                //use image view.
                ATNativeImageView imageView = new ATNativeImageView(context);
                imageView.setImage(adInfo.getMainImageUrl());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(params);

                contentImageArea.addView(imageView, params);
                renderedViews.add(imageView);
            }

            //set data
            titleView.setText(adInfo.getTitle());
            descView.setText(adInfo.getDescriptionText());
            ctaView.setText(adInfo.getCallToActionText());
            // The source line is hidden when the ad gives no source text.
            if (!TextUtils.isEmpty(adInfo.getAdFrom())) {
                mAdFromView.setText(adInfo.getAdFrom() != null ? adInfo.getAdFrom() : "");
                mAdFromView.setVisibility(View.VISIBLE);
            } else {
                mAdFromView.setVisibility(View.GONE);
            }

        }

        // Only non-express ads reach this point.
        renderedViews.add(titleView);
        renderedViews.add(descView);
        renderedViews.add(ctaView);

    }
}
