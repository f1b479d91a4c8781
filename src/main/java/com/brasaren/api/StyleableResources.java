/*
 * Copies the HRProgressButton styleable array and its index constants from the host's R. The array
 * lists the attributes a view reads from XML, and each index constant gives one attribute's
 * position in that array.
 */
package com.brasaren.api;

import com.galmelor.hr.R;

/**
 * The SDK's styleable attributes, from the host app's R.
 */
public final class StyleableResources {
    /**
     * The array and its indexes must come from the same R, or each index would point at a
     * different attribute.
     */
    public static final int[] HRProgressButton = R.styleable.HRProgressButton;
    public static final int HRProgressButton_buttonColor = R.styleable.HRProgressButton_buttonColor;
    public static final int HRProgressButton_cornerRadius = R.styleable.HRProgressButton_cornerRadius;
    public static final int HRProgressButton_maxProgress = R.styleable.HRProgressButton_maxProgress;
    public static final int HRProgressButton_minProgress = R.styleable.HRProgressButton_minProgress;
    public static final int HRProgressButton_progress = R.styleable.HRProgressButton_progress;
    public static final int HRProgressButton_progressBackColor = R.styleable.HRProgressButton_progressBackColor;
    public static final int HRProgressButton_progressColor = R.styleable.HRProgressButton_progressColor;
    public static final int HRProgressButton_progressMargin = R.styleable.HRProgressButton_progressMargin;
    public static final int HRProgressButton_testSize = R.styleable.HRProgressButton_testSize;
    public static final int HRProgressButton_textColor = R.styleable.HRProgressButton_textColor;
}
