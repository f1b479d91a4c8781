/*
 * Empty abstract base type, used as the declared type of UpdateConfig.downloadTask.
 */
package app.update.download;

public abstract class DownloadTaskBase {
}
