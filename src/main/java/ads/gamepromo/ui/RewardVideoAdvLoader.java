/*
 * OkHttp callback for the getAdvById request. On success it parses the JSON into an AdvByIdBean,
 * builds an AdvInfo with no planId, appends it to AdvManager.rewardAdvs and starts video caching
 * with the same listener. Every other outcome ends in onRewardVideoLoadFailed, after a null check
 * on the listener. OkHttp runs these callbacks on a background thread, so the listener's failure
 * callbacks also arrive off the main thread.
 */
package ads.gamepromo.ui;

import android.content.Context;

import com.google.gson.Gson;
import com.brasaren.api.bean.AdvByIdBean;
import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.bean.AdvInfoBean;
import com.brasaren.api.listener.HRRewardVideoListener;
import com.brasaren.api.util.HRLogUtil;
import com.brasaren.api.util.KLog;
import com.brasaren.api.util.PropertiesUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

//视频广告加载回调事件分发器
public final class RewardVideoAdvLoader implements Callback {
    public final HRRewardVideoListener rewardListener;
    public final Context context;

    public RewardVideoAdvLoader(HRRewardVideoListener listener, Context context) {
        this.rewardListener = listener;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //获取数据失败,回调方法
        if (rewardListener != null) {
            // A network failure is reported with the fixed code 40004 and the exception message,
            // for example "code : 40004,msg : timeout".
            rewardListener.onRewardVideoLoadFailed("code : " + 40004 + ",msg : " + e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp's string() reads the whole body and closes it, so the body cannot be read a
        // second time.
        String jsonData = response.body().string();
        // The log line joins the server URL from config.properties, the request path and the raw
        // response.
        KLog.e("<--" + PropertiesUtil.getString(context, "config.properties", "AdvServerURL") + "/advertisement/getAdvById" + jsonData);
        try {
            AdvByIdBean advByIdBean = new Gson().fromJson(jsonData, AdvByIdBean.class);

            // When the JSON has no code, code is null and equals throws, so the catch below
            // reports the failure instead of crashing.
            String code = advByIdBean.getCode();
            // Success is recognised only by this exact text; any other code text becomes the
            // failure message as it is.
            if (code.equals("操作成功")) {
                // A null data object also throws in the builder chain and ends up in the catch
                // below. The AdvInfo is built with a null planId, so ads from this path carry no
                // plan id.
                AdvInfoBean data = advByIdBean.getData();
                //得到当前广告
                AdvInfo advInfo = new AdvInfo.Builder().advId(data.get_id())
                        .planId(null)
                        .bigIcon(data.getBigIcon())
                        .icon(data.getIcon())
                        .introduction(data.getIntroduction())
                        .name(data.getName())
                        .url(data.getUrl())
                        .productId(data.getProductId())
                        .advType(data.getAdvType())
                        .sort(data.getSort())
                        .md5(data.getMd5())
                        .packageName(data.getPackageName())
                        .videosUrl(data.getVideosUrl())
                        .closeTime(data.getCloseTime())
                        .frequency(data.getFrequency()).build();
                // The ad is added to the shared list before caching starts, so it is already in
                // rewardAdvs even if caching fails afterwards.
                AdvManager.rewardAdvs.add(advInfo);
                //缓存视频
                AdvManager.cacheRewardVideo(context, advInfo, rewardListener);
            } else {
                if (rewardListener != null) {
                    rewardListener.onRewardVideoLoadFailed(code);
                }
            }

        } catch (Exception e) {
            // Parse errors, null fields and any other exception after the body is read all end
            // here.
            e.printStackTrace();
            HRLogUtil.e("getAdvInfoById exception : " + e.getMessage());
            // The listener gets the same "getAdvInfoById exception : " message that was logged.
            if (rewardListener != null) {
                rewardListener.onRewardVideoLoadFailed("getAdvInfoById exception : " + e.getMessage());
            }
        }

    }
}
