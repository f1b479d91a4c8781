/*
 * Forwards each failure and response unchanged to the caller's callback, which
 * OkhttpNetwork.PostJsonStr wraps around each JSON POST it enqueues.
 */
package com.brasaren.api.common.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PostJsonCallback implements Callback {
    public final Callback delegate;
    public PostJsonCallback(Callback callback){
        delegate = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        delegate.onFailure(call,e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        delegate.onResponse(call,response);
    }
}
