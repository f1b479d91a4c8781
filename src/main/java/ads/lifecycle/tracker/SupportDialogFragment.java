/*
 * androidx fragment whose onDestroy, which follows its activity's, tells the attached dialog's
 * controller to close it; a null lifecycle does nothing.
 */
package ads.lifecycle.tracker;

import androidx.fragment.app.Fragment;

/**
 * Headless fragment that ties a dialog to a FragmentActivity.
 */
public class SupportDialogFragment extends Fragment {
    public DialogLifecycle lifecycle;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycle != null) {
            lifecycle.controller.onDestroy();
        }
    }
}
