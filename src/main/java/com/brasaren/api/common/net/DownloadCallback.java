package com.brasaren.api.common.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import sdk.core.impl.download.DownloadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DownloadCallback implements Callback {
    public final DownloadListener listener;
    public final File file;

    public DownloadCallback(DownloadListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onError(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // A response with no body returns here without any listener call, so the listener gets
        // neither progress nor an error.
        if (response.body() == null) {
            return;
        }
        // An error status is reported, and its page is not saved as the file.
        if (!response.isSuccessful()) {
            listener.onError("code : " + response.code() + ",msg : " + response.message());
            response.close();
            return;
        }

        InputStream is = response.body().byteStream();
        long totalSize = response.body().contentLength();
        long currentSize = 0;

        FileOutputStream fos = new FileOutputStream(file);
        // Each read copies at most 1024 bytes, so progress is reported at most once per 1024 bytes
        // written.
        byte[] buf = new byte[1024];
        int len = 0;

        try {
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                currentSize += len;
                // contentLength is -1 when the length is unknown, which makes every report 0. For
                // example, with totalSize 2048 the first full read gives currentSize 1024, so 1024
                // / 2048 * 100 = 50.
                int progress = totalSize > 0 ? (int) (currentSize * 1.0f / totalSize * 100) : 0;

                listener.onProgress(progress);
            }
            // With no contentLength, 100 is reported once the body has ended.
            if (totalSize < 0) {
                listener.onProgress(100);
            }
        } finally {
            // Both streams are closed here even when a read or write throws, and the IOException
            // still reaches OkHttp.
            is.close();
            fos.close();
        }
    }
}
