/*
 * MoreGameCallback posts this to the UI thread to build the banner dialog from the parsed reply
 * and then display it.
 */
package ads.gamepromo.core;

import com.brasaren.api.bean.MoreGameBean;

public class DialogShowRunnable implements Runnable {
    public final MoreGameCallback callback;
    public final MoreGameBean bean;

    public DialogShowRunnable(MoreGameCallback callback, MoreGameBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        // show(context, bean) creates dialog.dialog, so it must run before the next call, which
        // would otherwise find that field null.
        callback.dialog.show(callback.context, bean);
        callback.dialog.dialog.show();
    }
}
