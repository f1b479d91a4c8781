/*
 * One shared Handler on the main looper. AdvListCallback and AdvPicturesCallback post their cache
 * updates through it from network threads.
 */
package adv.cache;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work from network threads to the main thread.
 */
public class MainThreadPoster {
    public static final MainThreadPoster instance = new MainThreadPoster();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadPoster getInstance() {
        return instance;
    }
}
