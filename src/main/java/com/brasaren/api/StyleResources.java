/*
 * Holds the dialog style id from the host's R for the SDK's dialogs.
 */
package com.brasaren.api;

import com.galmelor.hr.R;

/**
 * The SDK's styles, from the host app's R.
 */
public final class StyleResources {
    public static final int dialogNoBg = R.style.dialogNoBg;
}
