/*
 * Platform fragment whose onDestroy, which follows its activity's, tells the attached dialog's
 * controller to close it; a null lifecycle does nothing.
 */
package ads.lifecycle.tracker;

/**
 * Headless fragment that ties a dialog to a plain Activity.
 */
@SuppressWarnings("deprecation")
public class LegacyDialogFragment extends android.app.Fragment {
    public DialogLifecycle lifecycle;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycle != null) {
            lifecycle.controller.onDestroy();
        }
    }
}
