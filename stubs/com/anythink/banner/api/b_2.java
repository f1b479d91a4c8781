/*
 * Stand-in for the TopOn banner listener (obfuscated name, as the app spells it).
 * a(): loaded; a(ATAdInfo): refreshed; b(ATAdInfo): show; c: click; d: close;
 * a(AdError): auto refresh failed; b(AdError): load failed.
 */
package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface b_2 {
    void a();

    void a(ATAdInfo info);

    void b(ATAdInfo info);

    void c(ATAdInfo info);

    void d(ATAdInfo info);

    void a(AdError error);

    void b(AdError error);
}
