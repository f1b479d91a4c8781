/*
 * ThreadFactory that names every thread it creates "app update thread". The task passed to the
 * constructor is ignored.
 */
package app.update.download;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class DownloadThreadFactory implements ThreadFactory {

    /**
     * Instantiates a new Download thread factory.
     *
     * @param task the task
     */
    public DownloadThreadFactory(DownloadTask task) {
        //do nothing
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        // The new thread inherits its daemon status and priority from the thread that calls
        // newThread.
        Thread thread = new Thread(runnable);
        thread.setName("app update thread");
        return thread;
    }
}
