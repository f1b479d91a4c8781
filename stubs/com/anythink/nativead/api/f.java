/*
 * Stand-in for the TopOn native download-progress listener (obfuscated name, as the app spells it).
 */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class f {
    public abstract void a(ATNativeAdView view, ATAdInfo info);
}
