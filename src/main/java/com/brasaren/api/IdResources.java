/*
 * Copies view ids from the host's R into constants for the SDK's layouts. Each name must exist in
 * that R or the code fails to compile, so unlike ResourceIdResolver there is never a 0 for a
 * missing name.
 */
package com.brasaren.api;

import com.galmelor.hr.R;

/**
 * View ids of the SDK's layouts, from the host app's R.
 */
public final class IdResources {
    public static final int bgaBanner = R.id.bgaBanner;
    public static final int cancle = R.id.cancle;
    public static final int download = R.id.download;
    public static final int fy1 = R.id.fy1;
    public static final int fy2 = R.id.fy2;
    public static final int ivBg = R.id.ivBg;
    public static final int ivIcon = R.id.ivIcon;
    public static final int ivTopPic = R.id.ivTopPic;
    public static final int iv_icon = R.id.iv_icon;
    public static final int ll = R.id.ll;
    public static final int llIndex = R.id.llIndex;
    public static final int llRoot = R.id.llRoot;
    public static final int rv = R.id.rv;
    public static final int text = R.id.text;
    public static final int topBar = R.id.topBar;
    public static final int tvIntroduction = R.id.tvIntroduction;
    public static final int tvMoney = R.id.tvMoney;
    public static final int tvName = R.id.tvName;
    public static final int tv_toast = R.id.tv_toast;
}
