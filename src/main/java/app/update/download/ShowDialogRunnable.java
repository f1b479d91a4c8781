/*
 * Runnable that shows the manager's dialog. UpdateInfoRunnable posts it only after assigning
 * manager.dialog, so dialog is set when run executes.
 */
package app.update.download;

public class ShowDialogRunnable implements Runnable {

    public final DownloadManager manager;

    public ShowDialogRunnable(DownloadManager manager) {
        this.manager = manager;
    }

    /**
     * 显示UpdateDialog
     */
    @Override
    public void run() {
        manager.dialog.show();
    }

}
