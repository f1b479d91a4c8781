/*
 * Handles the HTTP reply for the banner dialog: the body is parsed into MoreGameBean, each game
 * found on the device is flagged as installed, and DialogShowRunnable is posted to the UI thread
 * to build and show the dialog. A reply whose code is not the success text is shown as a toast.
 * Unparseable or code-less replies are routed to onFailure, which only logs.
 */
package ads.gamepromo.core;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brasaren.api.bean.MoreGameBean;
import com.brasaren.api.common.CommonUtils;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 推广游戏弹窗网络回调
 */
public class MoreGameCallback implements Callback {
    public final MoreGameBannerDialog dialog;
    public final String url;

    /**
     * Must be an Activity; it is cast in order to post DialogShowRunnable with runOnUiThread.
     */
    public final Context context;

    public MoreGameCallback(MoreGameBannerDialog dialog, String url, Context context) {
        this.dialog =dialog;
        this.url = url;
        this.context = context;
    }

    //请求失败
    @Override
    public void onFailure(Call call, IOException e) {
        KLog.e(e.getMessage());
    }

    //请求成功
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reads the whole body into one string, since it can be consumed only once, and uses that
        // string for both the log and the parse.
        String responseEntity = response.body().string();
        KLog.e("<--" + url + responseEntity);

        MoreGameBean moreGameBean;
        try {
            moreGameBean = new Gson().fromJson(responseEntity, MoreGameBean.class);
        } catch (JsonSyntaxException e) {
            moreGameBean = null;
        }
        //错误状态、网页或空回复按请求失败处理
        if (moreGameBean == null || moreGameBean.code == null) {
            // A parse error or missing code, such as an HTML error page with status 502, ends up
            // logged as "code : 502".
            onFailure(call, new IOException("code : " + response.code()));
            return;
        }
        if (moreGameBean.code.equals("操作成功")) {

            //改变已安装应用的状态
            if (moreGameBean.data != null) {
                // Null data skips this loop, and the dialog is still posted; show then hides all
                // dots and builds no pages.
                for (MoreGameBean.DataBean d : moreGameBean.data) {
                    boolean installed = ApkUtil.checkAppInstalled(context, d.packageName);
                    if (installed){
                        // This only sets installed to true; the button label and click handling in
                        // the dialog depend on it.
                        d.installed=true;
                    }
                }
            }
            ((Activity)context).runOnUiThread(new DialogShowRunnable(this,moreGameBean));
        } else {
            // Any code other than the success text is shown to the user as it came in the reply.
            CommonUtils.showToast(moreGameBean.code);
        }
    }
}
