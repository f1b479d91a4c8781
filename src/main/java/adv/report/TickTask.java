/*
 * Heartbeat step that runs on the tracker's view once a second and counts ticks. Some ticks also
 * post a heartbeat event.
 */
package adv.report;

public class TickTask implements Runnable {
    public final WindowFocusWatcher listener;
    public TickTask(WindowFocusWatcher watcher) {
        this.listener = watcher;
    }
    @Override
    public void run() {
        // Reposting first keeps the next tick queued. The chain stops only when WindowFocusWatcher
        // removes this runnable.
        listener.tracker.view.postDelayed(this, 1000L);
        listener.tracker.tickCount++;
        // Reports on tick 1 and then on ticks 10, 20, 30 and so on.
        if (listener.tracker.tickCount % 10 == 0 || listener.tracker.tickCount == 1) {
            listener.tracker.reportDataCenterEvent(listener.context, new XintiaoEventMap(this));
        }
    }
}
