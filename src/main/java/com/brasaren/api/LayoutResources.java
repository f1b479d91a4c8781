/*
 * Layout ids taken from the host's R. They go with the views in IdResources, and a missing layout
 * fails the build instead of returning 0.
 */
package com.brasaren.api;

import com.galmelor.hr.R;

/**
 * The SDK's layouts, from the host app's R.
 */
public final class LayoutResources {
    public static final int bga_banner_item_image = R.layout.bga_banner_item_image;
    public static final int dialog_moregame = R.layout.dialog_moregame;
    public static final int dialog_moregame2 = R.layout.dialog_moregame2;
    public static final int item_moregame2 = R.layout.item_moregame2;
    public static final int util_toast = R.layout.util_toast;
}
