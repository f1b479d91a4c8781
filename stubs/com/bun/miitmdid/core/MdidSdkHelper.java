/*
 * Stand-in for the MSA device-identifier SDK. No vendor service is asked: the OAID is a
 * name-based UUID of the device's ANDROID_ID, answered at once through the listener.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String oaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
        // isSupport is always true here; the MSA SDK reports false on unsupported devices.
        listener.OnSupport(true, () -> oaid);
        return 0; // success
    }
}
