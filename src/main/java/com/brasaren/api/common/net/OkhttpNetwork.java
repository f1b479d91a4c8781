/*
 * Sends every HTTP request of the package through one static OkHttpClient. Each call builds a
 * Request, enqueues it, and wraps the caller's callback in a forwarding callback class. Download
 * calls instead pass a callback that writes the body to disk and reports to a DownloadListener.
 * SyncGetRequest is the one call that blocks and returns the Response.
 */
package com.brasaren.api.common.net;

import com.brasaren.api.util.KLog;

import java.io.File;
import java.io.IOException;

import sdk.core.impl.net.logging.HttpLogger;
import sdk.core.impl.download.DownloadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Static entry points sharing one OkHttpClient. Every method except init() dereferences
 * okHttpClient, so init() must run first or they throw NullPointerException.
 */
public class OkhttpNetwork {
    /**
     * Assigned only by init, and shared by every request so that all of them reuse one connection
     * pool.
     */
    public static OkHttpClient okHttpClient;

    public static void init() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level logs full request and response bodies through HttpLogger, including JSON
        // payloads and downloaded bytes.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        builder.addInterceptor(interceptor);
        okHttpClient = builder.build();
    }

    /**
     * Sends an empty body with no content type.
     */
    public static void Post(String url, Callback callback) {
        Request request = new Request.Builder()
                .post(RequestBody.create(null, ""))
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new PostCallback(callback));
    }

    public static void DownloadFile(String url, File file, DownloadListener listener) {

        Request request = new Request.Builder()
                .url(url)
                .build();
        // Enqueue returns at once, and the file is written later on OkHttp's callback thread.
        okHttpClient.newCall(request).enqueue(new DownloadCallback(listener, file));
    }

    public static void DownloadFile(String url, File dir, String fileName, DownloadListener listener) {

        Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new NamedDownloadCallback(listener, dir, fileName));
    }

    /**
     * urls and files are paired by position, so files needs an entry for every index of urls. All
     * the calls run in parallel, and they report to the same listener.
     */
    public static void DownloadFile(String[] urls, File[] files, DownloadListener listener) {
        for (int i = 0; i < urls.length; i++) {

            Request request = new Request.Builder()
                    .url(urls[i])
                    .build();
            okHttpClient.newCall(request).enqueue(new MultiDownloadCallback(listener, files, i));
        }
    }

    public static void PostJsonStr(String url, String jsonStr, Callback callback) {
        // Logs the URL and the JSON body joined with no separator before the request is sent.
        KLog.e("-->" + url + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new PostJsonCallback(callback));
    }

    public static void PostForm(String url, Callback callback, String... nameValues) {
        FormBody.Builder builder = new FormBody.Builder();
        // nameValues holds alternating field names and values
        for (int i = 0; i < nameValues.length; i += 2) {
            builder.add(nameValues[i], nameValues[i + 1]);
        }

        RequestBody body = builder.build();

        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new PostFormCallback(callback));
    }

    public static void PostFile(String url, File file, Callback callback) {
        MediaType mediaTypeStream = MediaType.get("application/octet-stream");
        // The file's bytes are read when OkHttp writes the request, not here.
        RequestBody body = RequestBody.create(mediaTypeStream, file);

        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new PostFileCallback(callback));
    }

    public static void AsyncGetRequest(String path, Callback callback) {
        Request request = new Request.Builder().get().url(path).build();
        Call call = okHttpClient.newCall(request);
        // The caller's callback runs on OkHttp's dispatcher thread, not the calling thread.
        call.enqueue(new AsyncGetCallback(callback));
    }

    public static Response SyncGetRequest(String path) throws IOException {
        Request request = new Request.Builder().get().url(path).build();
        // Blocks the calling thread until the response headers arrive. The caller owns the
        // returned Response and must close it to release the connection.
        return okHttpClient.newCall(request).execute();
    }
}
