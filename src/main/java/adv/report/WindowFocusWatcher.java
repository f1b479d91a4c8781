/*
 * Starts the heartbeat chain when the window gains focus and stops it when focus is lost, using
 * the tracker's view and ticker.
 */
package adv.report;

import android.content.Context;
import android.view.ViewTreeObserver;

public class WindowFocusWatcher implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final EventTracker tracker;
    public final Context context;
    public WindowFocusWatcher(EventTracker tracker, Context context){
        this.tracker = tracker;
        this.context = context;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus){
            // The null check keeps a repeated focus gain from starting a second chain.
            if(tracker.ticker == null){
                tracker.ticker = new TickTask(this);
                tracker.view.post(tracker.ticker);
            }
        }else{
            tracker.view.removeCallbacks(tracker.ticker);
            // tickCount is not reset, so counting resumes. Stopping at tick 7 and regaining focus
            // gives the next report at tick 10.
            tracker.ticker = null;
        }

    }

}
