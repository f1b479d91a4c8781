/*
 * Copies animation ids from the host's R so SDK code can refer to them.
 */
package com.brasaren.api;

import com.galmelor.hr.R;

/**
 * The SDK's animations, from the host app's R.
 */
public final class AnimResources {
    public static final int alpha1_0 = R.anim.alpha1_0;
    public static final int translate0_2000 = R.anim.translate0_2000;
}
