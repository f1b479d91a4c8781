/*
 * Stand-in for the TopOn interstitial listener (obfuscated name, as the app spells it).
 * a(): loaded; a(AdError): load failed; d: show; e: click; b(ATAdInfo): video end;
 * b(AdError): video error; c: closed; a(ATAdInfo): video start.
 */
package d.a.e.b;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface m {
    void a();

    void a(ATAdInfo info);

    void a(AdError error);

    void b(AdError error);

    void b(ATAdInfo info);

    void c(ATAdInfo info);

    void d(ATAdInfo info);

    void e(ATAdInfo info);
}
