/*
 * A button that doubles as a progress bar. init reads colours, corner radius, margin and the
 * progress range from styled attributes into three GradientDrawables. setProgress swaps the
 * background to the track drawable and asks for a redraw, and onDraw paints the fill in proportion
 * to progress before drawing the text. When progress reaches the maximum, the fill becomes the
 * background and the button latches as complete, after which setProgress does nothing.
 */
package com.brasaren.api.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.brasaren.api.StyleableResources;

public class HRProgressButton extends AppCompatButton {
    /**
     * Set only in onDraw once progress equals maxProgress, and never cleared in this class.
     */
    public boolean complete;
    public int progress;
    /**
     * Background from init until the first setProgress call.
     */
    public GradientDrawable buttonDrawable;
    /**
     * Track shown behind the fill from the first setProgress call onward.
     */
    public GradientDrawable progressBackDrawable;
    public GradientDrawable progressDrawable;
    public float cornerRadius = 0f;
    /**
     * Inset of the fill from every edge, in pixels.
     */
    public float progressMargin = 0f;
    public int maxProgress = 100;
    public int minProgress = 0;

    public HRProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HRProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called by both constructors; there is no one-argument constructor, so the button is always
     * built with an AttributeSet.
     */
    public final void init(Context context, AttributeSet attrs) {
        progressBackDrawable = new GradientDrawable();
        progressDrawable = new GradientDrawable();
        buttonDrawable = new GradientDrawable();

        // Fallback colours are looked up by resource name, and the button and the track both fall
        // back to the same colour.
        int defaultButtonColor = ContextCompat.getColor(context,
                context.getResources().getIdentifier("hrsdk_Salmon",
                        "color",
                        context.getPackageName()));

        int defaultProgressColor = ContextCompat.getColor(context,
                context.getResources().getIdentifier("hrsdk_OrangeRed",
                        "color",
                        context.getPackageName()));

        int defaultProgressBackColor = ContextCompat.getColor(context,
                context.getResources().getIdentifier("hrsdk_Salmon",
                        "color",
                        context.getPackageName()));

        int defaultTextColor = ContextCompat.getColor(context,
                context.getResources().getIdentifier("hrsdk_White",
                        "color",
                        context.getPackageName()));

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.HRProgressButton);

        int textColor;
        float textSize;
        try {
            progressMargin = a.getDimension(StyleableResources.HRProgressButton_progressMargin, progressMargin);
            cornerRadius = a.getDimension(StyleableResources.HRProgressButton_cornerRadius, cornerRadius);

            int buttonColor = a.getColor(StyleableResources.HRProgressButton_buttonColor, defaultButtonColor);
            buttonDrawable.setColor(buttonColor);

            int progressBackColor = a.getColor(StyleableResources.HRProgressButton_progressBackColor, defaultProgressBackColor);
            progressBackDrawable.setColor(progressBackColor);

            int progressColor = a.getColor(StyleableResources.HRProgressButton_progressColor, defaultProgressColor);
            progressDrawable.setColor(progressColor);

            textColor = a.getColor(StyleableResources.HRProgressButton_textColor, defaultTextColor);

            // Read as a plain float and passed to setTextSize(float), which treats the value as
            // sp; 16.5 is the fallback.
            textSize = a.getFloat(StyleableResources.HRProgressButton_testSize, 16.5f);

            progress = a.getInteger(StyleableResources.HRProgressButton_progress, progress);

            minProgress = a.getInteger(StyleableResources.HRProgressButton_minProgress, minProgress);

            maxProgress = a.getInteger(StyleableResources.HRProgressButton_maxProgress, maxProgress);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }

        buttonDrawable.setCornerRadius(cornerRadius);
        progressBackDrawable.setCornerRadius(cornerRadius);
        // The fill is inset by progressMargin, so its corners shrink by the same amount to follow
        // the outer curve; for example, radius 12 with margin 4 gives 8.
        progressDrawable.setCornerRadius(cornerRadius - progressMargin);

        setBackgroundDrawable(buttonDrawable);
        setTextColor(textColor);
        setTextSize(textSize);

        complete = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The fill is drawn only when progress is strictly above min and at most max; when max
        // equals min the test can never pass, so the division below never divides by zero.
        if (progress > minProgress && progress <= maxProgress && !complete) {
            // width of the filled part, in proportion to progress between min and max
            float right = getMeasuredWidth()
                    * ((float) (progress - minProgress) / (maxProgress - minProgress));

            // For example, width 200, range 0 to 100, progress 25 and margin 4 give right = 50 and
            // horizontal bounds from 4 to 46.
            progressDrawable.setBounds((int) progressMargin,
                    (int) progressMargin,
                    (int) (right - progressMargin),
                    getMeasuredHeight() - (int) progressMargin);

            progressDrawable.draw(canvas);

            // At the maximum the fill becomes the background, so it stays visible after complete
            // stops this branch from running.
            if (progress == maxProgress) {
                setBackgroundDrawable(progressDrawable);
                complete = true;
            }
        }
        // The text is drawn after the fill so it stays on top.
        super.onDraw(canvas);
    }

    /**
     * The range setters only store the value; the change shows at the next redraw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setProgress(int progress) {
        // Once complete is set, progress is frozen. Before that, each call shows the track and
        // invalidates so that onDraw repaints the fill.
        if (!complete) {
            this.progress = progress;
            setBackgroundDrawable(progressBackDrawable);
            invalidate();
        }
    }
}
