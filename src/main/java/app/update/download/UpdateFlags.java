/*
 * Process-wide flag for forced update. UpdateCheckCallback sets it when level is 1, and
 * UpdateInfoRunnable copies it into config.ignoreBack.
 */
package app.update.download;

public class UpdateFlags {

    /**
     * 强制更新
     */
    public static boolean forceUpdate = false;
}
