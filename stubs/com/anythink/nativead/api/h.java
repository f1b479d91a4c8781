/*
 * Stand-in for the TopOn native event listener (obfuscated name, as the app spells it).
 * b(view, info): impression; a(view, info): click; b(view): video start; a(view): video end;
 * a(view, int): video progress.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface h {
    void a(ATNativeAdView view);

    void a(ATNativeAdView view, int progress);

    void a(ATNativeAdView view, ATAdInfo info);

    void b(ATNativeAdView view);

    void b(ATNativeAdView view, ATAdInfo info);
}
