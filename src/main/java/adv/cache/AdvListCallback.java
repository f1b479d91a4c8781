/*
 * Takes the backend's ad list on OkHttp's thread, parses it with Gson, and then, on the main
 * thread, sorts each ad into an AdvCache list chosen by advType. For ads with pictures it starts
 * the icon and big-picture downloads, which share one AdvPicturesCallback that marks the ad ready.
 * Once every ad is placed, the SDK's isInit turns true, and hrsdk.IsInit reports that value.
 */
package adv.cache;

import android.content.Context;

import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.hrsdk;
import com.brasaren.api.util.KLog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Fills AdvCache from the backend's ad list, on the main thread. By advType: 1 the more-games pager
 * (bannerAdvs), 2 the games page (advInfos), 3 the game list and interstitials (interstitialAdvs),
 * 4 full-screen videos (fullScreenAdvs), 5 reward videos (rewardIds). The pictures of types 1 to 3
 * are cached, and each such ad sets its type's ready flag once they are there.
 */
public class AdvListCallback implements Callback {
    public final Context context;
    public final String url;

    public AdvListCallback(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        KLog.e("ad list onFailure: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        KLog.e("<--" + url + body);
        JsonObject root = new Gson().fromJson(body, JsonObject.class);
        // Only a reply whose code equals this exact string is used; any other reply leaves
        // AdvCache and isInit untouched.
        if (!"操作成功".equals(root.get("code").getAsString())) {
            return;
        }
        List<AdvInfo> ads = Arrays.asList(new Gson().fromJson(root.get("data"), AdvInfo[].class));
        // The cache lists and flags are only changed on the main thread, so parsing runs here and
        // filling is posted.
        MainThreadPoster.getInstance().handler.post(() -> fill(ads));
    }

    public void fill(List<AdvInfo> ads) {
        AdvCache cache = AdvCache.getInstance();
        for (AdvInfo advInfo : ads) {
            switch (advInfo.getAdvType()) {
                case 1:
                    cache.bannerAdvs.add(advInfo);
                    cachePictures(advInfo, AdvCache.moreGameFlags);
                    break;
                case 2:
                    cache.advInfos.add(advInfo);
                    cachePictures(advInfo, AdvCache.advType2Flags);
                    break;
                case 3:
                    cache.interstitialAdvs.add(advInfo);
                    cachePictures(advInfo, AdvCache.gameListFlags, AdvCache.interstitialFlags);
                    break;
                case 4:
                    cache.fullScreenAdvs.add(advInfo);
                    // Videos have no pictures to wait for, so their flag is set at once.
                    AdvCache.fullScreenFlags.add(true);
                    break;
                case 5:
                    cache.rewardIds.add(advInfo.getAdvId());
                    break;
                default:
                    // An unknown type is logged and skipped, and the loop goes on with the next
                    // ad.
                    KLog.e("unknown advType " + advInfo.getAdvType() + " of " + advInfo.getAdvId());
            }
        }
        // Set as soon as the ads are placed, even for an empty list, and not when their pictures
        // finish.
        hrsdk.getInstance().isInit = true;
    }

    @SafeVarargs
    public final void cachePictures(AdvInfo advInfo, List<Boolean>... flags) {
        // One callback serves both downloads, so the ad's flags are set once, after the second
        // picture completes.
        AdvPicturesCallback callback = new AdvPicturesCallback(flags);
        OkhttpNetwork.DownloadFile(advInfo.getIcon(), advInfo.getIconPath(), callback);
        OkhttpNetwork.DownloadFile(advInfo.getBigIcon(), advInfo.getBigIconPath(), callback);
    }
}
