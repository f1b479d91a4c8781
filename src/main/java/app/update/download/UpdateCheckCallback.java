/*
 * OkHttp callback for the update-check request that turns the server's JSON into JavaScript calls
 * through ResourceIdResolver.evaluateJs. A transport failure or a body that is not JSON calls
 * checkUpdateFailedCB. A non-success code, or a version not above currentVersion, sends
 * forceUpdateCallBack('1'). A newer version sends '0', may set UpdateFlags.forceUpdate, and posts
 * an UpdateInfoRunnable that builds the dialog. Whenever the method reaches its end, it logs the
 * raw body and stores guidneedcommit as false.
 */
package app.update.download;

import ads.common.util.ResourceIdResolver;

import adv.cache.MainThreadPoster;

import android.content.Context;

import com.brasaren.api.util.HRLogUtil;
import com.brasaren.api.util.KLog;

import common.data.storage.AdSdkManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCheckCallback implements Callback {
    public final Context context;
    /**
     * The parsed version number and ".apk" are appended to this prefix, and the result is passed
     * as the APK name.
     */
    public final String urlPrefix;
    public final String logTag;
    /**
     * Compared as an integer against the server version once its dots are removed.
     */
    public final int currentVersion;

    public UpdateCheckCallback(final Context context, final String urlPrefix, final int currentVersion, final String logTag) {
        this.context = context;
        this.urlPrefix = urlPrefix;
        this.logTag = logTag;
        this.currentVersion = currentVersion;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        // A transport failure is logged twice and reported to the JavaScript side; it never
        // touches UpdateFlags or guidneedcommit.
        KLog.e("onFailure: " + e.getMessage());
        HRLogUtil.e("UpdateManager,onFailure: " + e.getMessage());
        ResourceIdResolver.evaluateJs(this.context, "cc.AnysdkMgr.checkUpdateFailedCB()");
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        // The body is read before the JSON try, so an IOException here leaves onResponse and skips
        // the trailing log and flag write.
        final var responseBody = response.body().string();

        try {
            final var root = new JSONObject(responseBody);

            // A response without "code" gets no JavaScript callback, but it is still logged and
            // the flag is still written.
            if (root.has("code")) {
                final var code = root.getString("code");

                // Only the exact success string leads to a version comparison; every other code
                // falls to the default branch.
                switch (code) {
                    case "查询成功": {
                        try {
                            final var versionStr = root.getString("version");
                            // Worked example: "1.2.3" splits into 1, 2 and 3, is joined as "123"
                            // and is parsed to 123, so url becomes urlPrefix + "123.apk".
                            final var curVers = versionStr.split("\\.");
                            final var builder = new StringBuilder();
                            for (final var item : curVers)
                                builder.append(item);
                            // A part that is not a digit makes parseInt throw; the inner catch
                            // prints the error, and no JavaScript callback is sent.
                            final var bundleNumber = Integer.parseInt(builder.toString());
                            final var url = urlPrefix + bundleNumber + ".apk";
                            // Must be strictly greater: with currentVersion 123, the server
                            // version "1.2.3" counts as no update.
                            if (bundleNumber > currentVersion) {
                                ResourceIdResolver.evaluateJs(context, "cc.AnysdkMgr.forceUpdateCallBack('0')");
                                // optString yields an empty value when "url" is missing, and
                                // UpdateInfoRunnable then only logs an error.
                                var updateURL = root.optString("url");
                                var updateText = "有新版本更新啦~";
                                if (root.has("text")) updateText = root.getString("text");
                                // Only level 1 sets the force flag; any other level leaves it as
                                // it was.
                                if (root.has("level"))
                                    if (root.getInt("level") == 1)
                                        UpdateFlags.forceUpdate = true;
                                // Argument order matters: updateURL becomes the runnable's url,
                                // and the built "<prefix><number>.apk" string becomes its apkName.
                                MainThreadPoster.getInstance().handler.post(new UpdateInfoRunnable(context,
                                        updateURL,
                                        updateText,
                                        versionStr,
                                        url));

                            } else {
                                ResourceIdResolver.evaluateJs(context, "cc.AnysdkMgr.forceUpdateCallBack('1')");
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default: {
                        ResourceIdResolver.evaluateJs(context, "cc.AnysdkMgr.forceUpdateCallBack('1')");
                        break;
                    }
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON is reported as a failed check.
            ResourceIdResolver.evaluateJs(context, "cc.AnysdkMgr.checkUpdateFailedCB()");
        }

        // Reached after both the parsed and the unparsable branches.
        KLog.e("<--" + this.logTag + responseBody);
        AdSdkManager.put("guidneedcommit", false);
    }
}
