/*
 * Custom View that draws a progress line split by its own percent label. setProgress clamps the
 * value and redraws; onMeasure asks for one and a half text heights plus padding; onDraw puts the
 * label at the border between the reached and unreached segments.
 */
package com.brasaren.api.SdkIO.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with its percent in the middle of the line: the reached part left of
 * the text, the unreached part right of it.
 */
public class NumberProgressBar extends View {
    public int progress;
    public int max = 100;
    public int reachedBarColor = Color.rgb(255, 69, 0);
    public int unreachedBarColor = Color.rgb(204, 204, 204);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke and text are sized in dp and scaled by density, so at density 3 the line is 9 px
        // and the text 36 px.
        float density = context.getResources().getDisplayMetrics().density;
        barPaint.setStrokeWidth(3 * density);
        textPaint.setTextSize(12 * density);
        textPaint.setColor(reachedBarColor);
    }

    public void setProgress(int progress) {
        // Clamped to 0..max, so 150 with max 100 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedBarColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The label's width is taken out of the track, so the text still fits when progress is
        // 100%.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        // Example: a track of 200 after the label and progress 25 of 100 give textStart = left +
        // 50.
        float textStart = left + width * progress / max;
        float centerY = getHeight() / 2f;
        barPaint.setColor(reachedBarColor);
        canvas.drawLine(left, centerY, textStart, centerY, barPaint);
        // Moving the baseline by half of descent plus ascent centers the glyphs vertically on the
        // line.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        barPaint.setColor(unreachedBarColor);
        // The unreached segment runs from just after the label to the right padding.
        canvas.drawLine(textStart + textWidth, centerY, left + width + textWidth, centerY, barPaint);
    }
}
