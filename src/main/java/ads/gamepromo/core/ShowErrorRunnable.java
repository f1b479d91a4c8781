/*
 * MoreGameBean2Callback posts this to the UI thread when the reply code is not the success text,
 * and it shows that code as a toast.
 */
package ads.gamepromo.core;

import com.brasaren.api.bean.MoreGameBean2;
import com.brasaren.api.common.CommonUtils;

public class ShowErrorRunnable implements Runnable {
    public final MoreGameBean2 response;

    public ShowErrorRunnable(MoreGameBean2Callback callback, MoreGameBean2 response) {
        this.response = response;
    }

    @Override
    public void run() {
        CommonUtils.showToast(response.code);
    }
}
