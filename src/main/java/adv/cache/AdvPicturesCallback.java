/*
 * Counts down the two picture downloads of one ad. When both have reported 100, it appends true to
 * each ready-flag list, on the main thread.
 */
package adv.cache;

import com.brasaren.api.util.HRLogUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import sdk.core.impl.download.DownloadListener;

/**
 * Sets one ad's ready flags on the main thread once its icon and big picture are both cached.
 */
public class AdvPicturesCallback implements DownloadListener {
    /**
     * Starts at 2, one for the icon and one for the big picture, and is atomic because the
     * downloads can report on different threads.
     */
    public final AtomicInteger pending = new AtomicInteger(2);
    public final List<Boolean>[] flags;

    public AdvPicturesCallback(List<Boolean>[] flags) {
        this.flags = flags;
    }

    @Override
    public void onProgress(int progress) {
        // Only the 100 report counts. A failed download never decrements, so that ad's flags stay
        // unset.
        if (progress == 100 && pending.decrementAndGet() == 0) {
            MainThreadPoster.getInstance().handler.post(() -> {
                for (List<Boolean> list : flags) {
                    list.add(true);
                }
            });
        }
    }

    @Override
    public void onError(String message) {
        HRLogUtil.e("ad picture download failed: " + message);
    }
}
