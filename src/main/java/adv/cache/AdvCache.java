/*
 * Holds one process-wide set of advertisement lists, reward ids and Boolean flag lists, created
 * lazily through getInstance. The per-kind lists are final and start empty, so callers fill and
 * clear them in place. The static flag lists are shared no matter which instance is used.
 */
package adv.cache;

import com.brasaren.api.bean.AdvInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AdvCache {
    /**
     * Volatile so that the double-checked creation in getInstance gives other threads a fully
     * built cache.
     */
    public static volatile AdvCache instance = null;

    public final List<AdvInfo> bannerAdvs;
    public final List<AdvInfo> splashAdvs;
    public final List<AdvInfo> interstitialAdvs;
    public final List<AdvInfo> fullScreenAdvs;
    public final List<AdvInfo> advInfos;

    public static List<Boolean> gameListFlags = new ArrayList<>();
    public static List<Boolean> advType2Flags = new ArrayList<>();
    public static List<Boolean> moreGameFlags = new ArrayList<>();
    public static List<Boolean> interstitialFlags = new ArrayList<>();

    public static List<Boolean> fullScreenFlags = new ArrayList<>();

    public boolean wakeUpEnabled = true;
    public List<String> rewardIds;

    public AdvCache() {
        // the timer is never scheduled, but creating it starts its thread
        new Timer();

        bannerAdvs = new ArrayList<>();
        splashAdvs = new ArrayList<>();
        interstitialAdvs = new ArrayList<>();
        fullScreenAdvs = new ArrayList<>();
        advInfos = new ArrayList<>();
        rewardIds = new ArrayList<>();
    }

    public static AdvCache getInstance() {
        if (instance == null) {
            synchronized (AdvCache.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two caches.
                if (instance == null) {
                    instance = new AdvCache();
                }
            }
        }
        return instance;
    }

}
