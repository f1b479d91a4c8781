/*
 * Stand-in for the TopOn native ad renderer (obfuscated name, as the app spells it).
 * a(Context, int): create the ad view; a(View, T): fill it with the ad's data.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface e<T> {
    View a(Context context, int networkFirmId);

    void a(View view, T ad);
}
