/*
 * Logs the outcome of an event POST. A failure is logged under the tag "HRSdkEvent", and a
 * response is logged as the URL followed by the body text.
 */
package com.brasaren.api.event;

import android.util.Log;

import com.brasaren.api.util.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SpecialEventCallback implements Callback {
    public final String url;

    public SpecialEventCallback(String url) {
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("HRSdkEvent", "onFailure: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it. It is reached for any status code, so error
        // pages are logged the same way as successes.
        String result = response.body().string();
        KLog.e("<--" + url + result);
    }
}
