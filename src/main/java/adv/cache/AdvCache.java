package adv.cache;

import com.brasaren.api.bean.AdvInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AdvCache {
    public static volatile AdvCache instance = null;

    public final List<AdvInfo> bannerAdvs;
    public final List<AdvInfo> splashAdvs;
    public final List<AdvInfo> interstitialAdvs;
    public final List<AdvInfo> rewardAdvs;
    public final List<AdvInfo> nativeAdvs;

    public static List<Boolean> shownFlags = new ArrayList<>();
    public static List<Boolean> clickFlags = new ArrayList<>();
    public static List<Boolean> loadedFlags = new ArrayList<>();
    public static List<Boolean> pendingFlags = new ArrayList<>();

    public static List<Boolean> doneFlags = new ArrayList<>();

    public boolean enabled = true;
    public List<String> urls;

    public AdvCache() {
        // the timer is never scheduled, but creating it starts its thread
        new Timer();

        bannerAdvs = new ArrayList<>();
        splashAdvs = new ArrayList<>();
        interstitialAdvs = new ArrayList<>();
        rewardAdvs = new ArrayList<>();
        nativeAdvs = new ArrayList<>();
        urls = new ArrayList<>();
    }

    public static AdvCache getInstance() {
        if (instance == null) {
            synchronized (AdvCache.class) {
                if (instance == null) {
                    instance = new AdvCache();
                }
            }
        }
        return instance;
    }

}
