/*
 * Finds or adds, by tag, the headless fragment that carries a dialog's lifecycle. One overload
 * serves the androidx FragmentManager and one the platform manager, and a single shared instance
 * lives in Holder.
 */
package ads.lifecycle.tracker;

/**
 * Keeps one headless fragment per shown dialog in its activity's fragment manager (support or
 * legacy), tagged prefix + the dialog's identity, so the dialog goes with its activity.
 */
public class DialogTracker {
    public final String prefix = "ads.lifecycle.tracker.dialog:";

    public static class Holder {
        public static final DialogTracker INSTANCE = new DialogTracker();
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The fragment under tag; when there is none, null if findOnly, else a new one added now.
     */
    public SupportDialogFragment findOrCreate(androidx.fragment.app.FragmentManager manager, String tag, boolean findOnly) {
        SupportDialogFragment fragment = (SupportDialogFragment) manager.findFragmentByTag(tag);
        if (fragment == null && !findOnly) {
            fragment = new SupportDialogFragment();
            // commitNowAllowingStateLoss adds the fragment at once, so a second call with the same
            // tag finds it instead of adding a duplicate, and it does not throw after the activity
            // has saved its state.
            manager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @SuppressWarnings("deprecation")
    public LegacyDialogFragment findOrCreate(android.app.FragmentManager manager, String tag, boolean findOnly) {
        LegacyDialogFragment fragment = (LegacyDialogFragment) manager.findFragmentByTag(tag);
        if (fragment == null && !findOnly) {
            fragment = new LegacyDialogFragment();
            manager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
            // The platform commit is only queued, so executePendingTransactions runs it now for
            // the same reason.
            manager.executePendingTransactions();
        }
        return fragment;
    }
}
