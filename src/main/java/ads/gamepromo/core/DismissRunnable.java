/*
 * MoreGameDialog2's close button posts this with a delay, so the AlertDialog is dismissed after
 * its exit animations have started.
 */
package ads.gamepromo.core;

public class DismissRunnable implements Runnable {

    public final MoreGameDialog2 dialog;

    public DismissRunnable(MoreGameDialog2 dialog) {
        this.dialog =dialog;
    }

    @Override
    public void run() {
        dialog.dialog.dismiss();
    }
}
