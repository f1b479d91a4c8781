/*
 * Stand-in for the TopOn native image view. Nothing is fetched here: setImage keeps the address
 * and shows a plain grey placeholder.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        imageUrl = url;
        setBackgroundColor(Color.LTGRAY);
    }
}
