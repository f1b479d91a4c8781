/*
 * Stand-in for the TopOn reward video listener (obfuscated name, as the app spells it).
 * a(): loaded; a(AdError): load failed; e: play start; c: reward; d: click; a(ATAdInfo): play end;
 * a(AdError, ATAdInfo): play failed; b: closed.
 */
package d.a.g.b;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface m {
    void a();

    void a(ATAdInfo info);

    void a(AdError error);

    void a(AdError error, ATAdInfo info);

    void b(ATAdInfo info);

    void c(ATAdInfo info);

    void d(ATAdInfo info);

    void e(ATAdInfo info);
}
