/*
 * Downloads one file over HTTP into directory/fileName and reports through its DownloadCallback:
 * onStart, repeated onProgress calls, then onSuccess, cancel or onError. redirectUrl, fileName and
 * callback must be set before download runs; the DownloadStarter held in runnable first deletes
 * any old file. Redirects are followed by recursing with the Location header. Setting cancelled
 * stops the copy loop at its next check.
 */
package app.update.download;

import app.update.callback.DownloadCallback;

import com.brasaren.api.util.FileUtil;
import com.brasaren.api.util.HRLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * The type Download task.
 */
public class DownloadTask extends DownloadTaskBase {

    /**
     * the download cancelled
     */
    public boolean cancelled;
    /**
     * the file name
     */
    public String fileName;
    /**
     * the download directory
     */
    public String directory;
    /**
     * the download url
     */
    public String redirectUrl;
    /**
     * the download callback
     */
    public DownloadCallback callback;
    /**
     * The DownloadStarter wrapping this task, built in the constructor so the task can be run as a
     * plain Runnable.
     */
    public Runnable runnable;

    /**
     * Instantiates a new Download task.
     *
     * @param directory the directory
     */
    public DownloadTask(String directory) {
        this.cancelled = false;
        this.runnable = new DownloadStarter(this);
        this.directory = directory;
    }

    /**
     * download
     */
    public final void download() {
        // Called outside the try, so callback must already be set; each redirect hop calls it
        // again.
        callback.onStart();

        try {

            // 下载
            URL url = new URL(redirectUrl);
            HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("GET");
            httpUrlConnection.setReadTimeout(30000);
            httpUrlConnection.setConnectTimeout(30000);
            // Asking for an uncompressed body keeps getContentLength equal to the bytes actually
            // read, so progress is measured against the real body length.
            httpUrlConnection.setRequestProperty("Accept-Encoding", "identity");
            if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpUrlConnection.getInputStream();
                // -1 when the server sends no length; UpdateDialog hides its progress bar when it
                // receives -1.
                int responseLength = httpUrlConnection.getContentLength();
                byte[] b = new byte[2048];
                int len;
                int progress = 0;
                File file = FileUtil.createFile(directory, fileName);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Cancellation is checked after each read, so a chunk that was read when
                    // cancelled became true is dropped rather than written.
                    while ((len = inputStream.read(b)) != -1 && !cancelled) {
                        fos.write(b, 0, len);
                        // Running byte total: for example, three full 2048-byte reads give 6144,
                        // reported against a max of, say, 10240.
                        progress = progress + len;
                        callback.onProgress(responseLength, progress);
                    }
                    // Clearing the flag lets the same task be downloaded again without stopping at
                    // once.
                    if (cancelled) {
                        cancelled = false;
                        HRLogUtil.d("HttpDownloadManager,fullDownload: " + "取消了下载");
                        callback.cancel();
                    } else {

                        // 下载完成
                        callback.onSuccess(file);
                    }
                    fos.flush();
                } finally {
                    // Closing in finally releases both streams even when a callback throws.
                    fos.close();
                    inputStream.close();
                }
            } else if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                // Replaces redirectUrl with the Location header and recurses, so a 301 or 302 to
                // another host makes the next call request that host.
                redirectUrl = httpUrlConnection.getHeaderField("Location");
                httpUrlConnection.disconnect();
                HRLogUtil.d("HttpDownloadManager,fullDownload: " + "当前地址是重定向Url，定向后的地址：" + redirectUrl);
                download();
            } else {
                // Any other status is reported as a SocketTimeoutException whose message carries
                // the code; a 404 ends its message with 404.
                SocketTimeoutException e = new SocketTimeoutException("下载失败：Http ResponseCode = " + httpUrlConnection.getResponseCode());
                callback.onError(e);
            }
            httpUrlConnection.disconnect();
        } catch (Exception e) {
            // Exceptions from the URL, the connection, the file or the callbacks all end here and
            // go to onError.
            callback.onError(e);
            e.printStackTrace();
        }
    }

}
