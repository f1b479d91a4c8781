/*
 * Stand-in for the TopOn native load listener (obfuscated name, as the app spells it).
 * a(): loaded; a(AdError): load failed.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface j {
    void a();

    void a(AdError error);
}
