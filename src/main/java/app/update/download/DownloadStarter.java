/*
 * Runnable that starts a DownloadTask afresh: it deletes any file already at the task's directory
 * and file name, then downloads.
 */
package app.update.download;

import com.brasaren.api.util.FileUtil;

public class DownloadStarter implements Runnable {

    public final DownloadTask task;

    /**
     * Instantiates a new Download starter.
     *
     * @param task the task
     */
    public DownloadStarter(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 是否存在
        if (FileUtil.fileExists(task.directory, task.fileName)) {

            // 删除已经存在的文件
            FileUtil.delete(task.directory, task.fileName);
        }
        // Blocks until the transfer ends, because download reads the whole body on the thread
        // running this method.
        task.download();
    }
}
