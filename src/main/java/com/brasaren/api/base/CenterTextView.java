/*
 * A text view that draws its text through a StaticLayout wrapped to the view's width, with each
 * line centred horizontally.
 */
package com.brasaren.api.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CenterTextView extends AppCompatTextView {
    /**
     * Rebuilt by onSizeChanged; onDraw calls that method first, so the layout is never null when
     * drawn.
     */
    public StaticLayout layout;

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet set) {
        super(context, set);
    }

    public CenterTextView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The layout is rebuilt for each draw, so it holds the current text, size and colour.
        // super.onDraw is not called.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        layout.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());

        // The width comes from getWidth() rather than w. Spacing 1.0 with 0 extra keeps the
        // default line spacing, and padding is not subtracted from the width.
        layout = new StaticLayout(getText(), textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }
}
