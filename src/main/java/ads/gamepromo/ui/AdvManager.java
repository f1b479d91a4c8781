/*
 * Loads and shows rewarded videos, interstitials, full-screen videos, game lists, page ads and
 * banner ads. Load methods download media into per-type cache directories and report readiness to
 * the caller's listener, and show methods pick the next ad and start an activity with a Bundle
 * describing it. State is shared through the static fields here, AdvCache's lists and flags, and
 * the "hrsdk" preferences. Rewarded videos advance a static index through rewardAdvIds, while
 * interstitial and full-screen ads keep a comma-separated queue of ad ids in preferences that load
 * appends to and show pops from the front. A load call has to come before the matching show call.
 */
package ads.gamepromo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.brasaren.api.Interstitial.HRInterstitialActivity;
import com.brasaren.api.adv.AdvType2Activity;
import com.brasaren.api.bean.AdvInfo;
import com.brasaren.api.common.CommonUtils;
import com.brasaren.api.common.net.OkhttpNetwork;
import com.brasaren.api.hrsdk;
import com.brasaren.api.listener.HRFullScreenVideoListener;
import com.brasaren.api.listener.HRInterstitialListener;
import com.brasaren.api.listener.HRRewardVideoListener;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.FileUtil;
import com.brasaren.api.util.HRLogUtil;
import com.brasaren.api.util.MD5Util;
import com.brasaren.api.util.PropertiesUtil;
import com.brasaren.api.video.HRFullScreenVideoActivity;
import com.brasaren.api.video.HRRewardFullScreenActivity;

import adv.cache.AdvCache;
import adv.cache.InterstitialOrder;
import adv.cache.FullScreenOrder;
import adv.cache.MainThreadPoster;
import adv.storage.prefs.AdvPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvManager {
    /**
     * Null until the first loadFullScreenVideo copies AdvCache's sorted list into it; that load
     * drains it to empty, so later loads in the same process find it empty and report that every
     * ad has been loaded.
     */
    public static List<AdvInfo> fullScreenAdvs = null;
    /**
     * Same lifecycle as fullScreenAdvs, driven by loadInterstitial.
     */
    public static List<AdvInfo> interstitialAdvs = null;
    /**
     * showRewardVideo counts an id as loaded when an entry with that advId is in this list;
     * nothing in this class adds to it.
     */
    public static final List<AdvInfo> rewardAdvs = new ArrayList<>();
    /**
     * Local copy of AdvCache.rewardIds, resynced by loadRewardVideo; indexOfShowReward points into
     * it.
     */
    public static List<String> rewardAdvIds = new ArrayList<>();
    /**
     * Position of the next rewarded ad to load or show. It is raised when a video starts, when the
     * ad targets the host app, or when the target app is installed while wake-up is off. Nothing
     * here resets it, so once it equals rewardAdvIds.size() every show reports that all ads were
     * played.
     */
    public static int indexOfShowReward = 0;
    /**
     * While true, loadRewardVideo appends the server ids before comparing; the following equality
     * check rebuilds the list anyway, so the end result is one copy of the ids.
     */
    public static boolean firstRewardLoad = true;
    /**
     * While true, loadFullScreenVideo first clears the stored "fullScreenAdvId" queue so stale ids
     * from an earlier run are not shown ahead of fresh ones; it becomes false after the first load
     * that caches ads.
     */
    public static boolean fullScreenNeedLoad = true;
    /**
     * Interstitial counterpart of fullScreenNeedLoad, guarding the "interstitialAdvId" queue.
     */
    public static boolean interstitialNeedLoad = true;

    /**
     * Runs ShowGameListTask through MainThreadPoster's handler when any game-list flag in AdvCache
     * is set. Otherwise it logs an error if hrsdk is not initialised, or shows a toast if it is.
     */
    public static void showGameList(Activity activity) {
        // Available as soon as any of the flags is set
        boolean ready = false;
        for (Boolean flag : AdvCache.gameListFlags) {
            if (flag) {
                ready = true;
                break;
            }
        }
        if (ready) {
            // The task is posted, not run inline, so it runs after this method returns.
            ShowGameListTask showGameListTask = new ShowGameListTask(activity);
            MainThreadPoster.getInstance().handler.post(showGameListTask);
        } else {
            if (!hrsdk.getInstance().IsInit()) {
                HRLogUtil.e("your not call init！！！！！！");
            } else {
                CommonUtils.showToast("没有更多游戏或稍后再试");
            }
        }
    }

    /**
     * Same readiness check as showGameList but over advType2Flags, and it starts AdvType2Activity
     * directly from the caller's thread instead of posting a task.
     */
    public static void showPageAd(Activity activity) {
        // Available as soon as any of the flags is set
        boolean ready = false;
        for (Boolean flag : AdvCache.advType2Flags) {
            if (flag) {
                ready = true;
                break;
            }
        }
        if (ready) {
            Intent intent = new Intent(activity, AdvType2Activity.class);
            activity.startActivity(intent);
        } else {
            if (!hrsdk.getInstance().IsInit()) {
                HRLogUtil.e("your not call init！！！！！！");
            } else {
                CommonUtils.showToast("没有更多游戏或稍后再试");
            }
        }
    }

    /**
     * Checks moreGameFlags and posts ShowMoreGameTask, following the same pattern as showGameList.
     */
    public static void showBannerAd(Activity activity) {
        // Available as soon as any of the flags is set
        boolean ready = false;
        for (Boolean flag : AdvCache.moreGameFlags) {
            if (flag) {
                ready = true;
                break;
            }
        }
        if (ready) {
            ShowMoreGameTask showMoreGameTask = new ShowMoreGameTask(activity);
            MainThreadPoster.getInstance().handler.post(showMoreGameTask);
        } else {
            if (!hrsdk.getInstance().IsInit()) {
                HRLogUtil.e("your not call init！！！！！！");
            } else {
                CommonUtils.showToast("没有更多游戏或稍后再试");
            }
        }
    }

    /**
     * Names both cache files from the ad's md5 inside "hrRewardVideo": the video as MD5(md5) and
     * the icon as MD5("icon"+md5). playCachedRewardVideo rebuilds the same names, so the two must
     * change together.
     */
    public static void cacheRewardVideo(@NonNull Context context, AdvInfo advInfo, HRRewardVideoListener hrRewardVideoListener) {
        String url = advInfo.getVideosUrl();
        String icon = advInfo.getIcon();
        String md5 = advInfo.getMd5();
        String advId = advInfo.getAdvId();
        File file = new File(FileUtil.getCacheDir(context, "hrRewardVideo"), MD5Util.getStrMD5(md5));
        File iconFile = new File(FileUtil.getCacheDir(context, "hrRewardVideo"), MD5Util.getStrMD5("icon" + md5));
        // A local file whose content matches md5 counts as loaded at once; otherwise
        // RewardVideoCallback reports the outcome for advId once the download finishes.
        if (FileUtil.checkLocalVideoIsExistByMD5(md5, file)) {
            hrRewardVideoListener.onRewardVideoLoaded(advId);
        } else {
            OkhttpNetwork.DownloadFile(url, file, new RewardVideoCallback(hrRewardVideoListener, advId));
        }
        // The icon is requested on every call, even when it is already on disk, and its outcome
        // never reaches the listener.
        OkhttpNetwork.DownloadFile(icon, iconFile, new NoopLogCallback());
    }

    /**
     * Plays the rewarded ad at indexOfShowReward. Every outcome reaches hrRewardVideoListener
     * except a null context or a null listener, which are only logged.
     */
    public static void showRewardVideo(Context context, HRRewardVideoListener hrRewardVideoListener) {
        if (context == null) {
            HRLogUtil.e("show reward video failed,context is null");
            return;
        }
        if (hrRewardVideoListener == null) {
            HRLogUtil.e("HRRewardVideoListener is null,please call setRewardListener");
            return;
        }
        Log.i("AdvManager", "showRewardVideo: indexOfShowReward:" + indexOfShowReward);
        AdvCache cache = AdvCache.getInstance();
        // With no ids at all, the failure message tells an uninitialised hrsdk apart from an empty
        // server list.
        if (rewardAdvIds.size() == 0) {
            if (!hrsdk.getInstance().IsInit()) {
                hrRewardVideoListener.onRewardVideoPlayFailed("未调用sdk初始化，或sdk初始化失败，请检查网络！");
            } else {
                hrRewardVideoListener.onRewardVideoPlayFailed("暂无可播放的激励广告，请把信息提交给开发人员");
            }
            return;
        }
        // The index never loops back. With three ids, index 3 gives the "all played" failure, and
        // any larger value gives the generic failure.
        if (indexOfShowReward > rewardAdvIds.size()) {
            hrRewardVideoListener.onRewardVideoPlayFailed("暂无可播放的激励广告");
            return;
        } else if (indexOfShowReward == rewardAdvIds.size()) {
            hrRewardVideoListener.onRewardVideoPlayFailed("已经播放完广告，并且不循环播放");
            return;
        }
        String id = rewardAdvIds.get(indexOfShowReward);
        // Static hook read by HRRewardFullScreenActivity; setting it before the launch makes the
        // activity report to this call's listener and replaces the listener of any earlier call.
        HRRewardFullScreenActivity.adListener = new RewardVideoPlayCallback(hrRewardVideoListener);
        // The id counts as loaded only if fetchRewardAdvById's loader has already put a matching
        // AdvInfo into rewardAdvs.
        boolean isCached = rewardAdvs.stream().anyMatch(e -> e.getAdvId().equals(id));
        if (isCached) {
            // The loop does not break, so every entry sharing the id is handled.
            for (AdvInfo advInfo : rewardAdvs) {
                if (advInfo.getAdvId().equals(id)) {
                    // An ad for the host app itself is skipped: the index advances and the
                    // recursive call tries the next id, and it stops at the size checks above.
                    if (advInfo.getPackageName().equals(context.getPackageName())) {
                        indexOfShowReward++;
                        showRewardVideo(context, hrRewardVideoListener);
                    } else if (!cache.wakeUpEnabled && ApkUtil.checkAppInstalled(context, advInfo.getPackageName())) {
                        indexOfShowReward++;
                        Log.i("AdvManager", "showRewardVideo: " + advInfo.getPackageName());
                        hrRewardVideoListener.onRewardVideoPlayFailed("广告非唤醒状态，此时播放其他广告");
                    } else {
                        playCachedRewardVideo(context, advInfo, hrRewardVideoListener);
                    }
                }
            }
        } else {
            hrRewardVideoListener.onRewardVideoPlayFailed("广告未加载");
        }
    }

    /**
     * Resyncs rewardAdvIds with AdvCache.rewardIds, then fetches the ad at indexOfShowReward.
     * Errors go to the listener when one exists and are only logged otherwise.
     */
    public static void loadRewardVideo(Context context, HRRewardVideoListener hrRewardVideoListener) {
        if (context == null) {
            if (hrRewardVideoListener != null) {
                hrRewardVideoListener.onRewardVideoLoadFailed("load reward video fail,because context null !");
            }
            return;
        }
        if (hrRewardVideoListener == null) {
            HRLogUtil.e("HRRewardVideoListener null,please init HRRewardVideoListener");
            return;
        }
        Log.i("AdvManager", "loadRewardVideo: indexOfShowReward : " + indexOfShowReward);
        AdvCache cache = AdvCache.getInstance();
        List<String> urls = cache.rewardIds;
        if (urls.size() == 0) {
            if (!hrsdk.getInstance().IsInit()) {
                hrRewardVideoListener.onRewardVideoLoadFailed("未调用sdk初始化，或sdk初始化失败，请检查网络！");
            } else {
                hrRewardVideoListener.onRewardVideoLoadFailed("暂无激励广告，请把信息提交给开发人员");
            }
            return;
        }
        if (firstRewardLoad) {
            rewardAdvIds.addAll(urls);
        }
        // List equality is ordered, so a reordered server list also triggers the rebuild;
        // indexOfShowReward is kept and then points into the new order.
        if (!rewardAdvIds.equals(urls)) {
            rewardAdvIds.clear();
            rewardAdvIds.addAll(urls);
        }
        // Index past the end: with three ids and index 3, 2 < 3 fails here, so nothing is fetched
        // after all ads are used.
        if ((rewardAdvIds.size() - 1) < indexOfShowReward) {
            hrRewardVideoListener.onRewardVideoLoadFailed("暂无可播放的激励广告");
            return;
        }
        if (rewardAdvIds.size() <= 0) {
            for (int i = 0; i < rewardAdvIds.size(); i++) {
                fetchRewardAdvById(context, rewardAdvIds.get(i), hrRewardVideoListener);
            }
        } else {
            // With maxLimit = index + 1 the loop fetches the single ad at the current index. For
            // example, with index 1 and three ids, only id 1 is requested.
            int maxLimit = indexOfShowReward + 1;
            if (rewardAdvIds.size() >= maxLimit) {
                for (int i = indexOfShowReward; i < maxLimit; i++) {
                    fetchRewardAdvById(context, rewardAdvIds.get(i), hrRewardVideoListener);
                }
            } else {
                for (int i = indexOfShowReward; i < rewardAdvIds.size(); i++) {
                    fetchRewardAdvById(context, rewardAdvIds.get(i), hrRewardVideoListener);
                }
                int remainderCount = maxLimit - rewardAdvIds.size();
                for (int i = 0; i < remainderCount; i++) {
                    fetchRewardAdvById(context, rewardAdvIds.get(i), hrRewardVideoListener);
                }
            }

        }
    }

    /**
     * POSTs {"_id": id} as JSON to the AdvServerURL value from config.properties plus the endpoint
     * path. RewardVideoAdvLoader handles the reply and reports to the listener.
     */
    public static void fetchRewardAdvById(Context context, @NonNull String id, HRRewardVideoListener hrRewardVideoListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("_id", id);
        OkhttpNetwork.PostJsonStr(PropertiesUtil.getString(context, "config.properties", "AdvServerURL") + "/advertisement/getAdvById", new Gson().toJson(params), new RewardVideoAdvLoader(hrRewardVideoListener, context));
    }

    /**
     * Starts the reward activity when the cached video exists and matches md5; it uses the same
     * file names as cacheRewardVideo.
     */
    public static void playCachedRewardVideo(Context context, AdvInfo advInfo, HRRewardVideoListener hrRewardVideoListener) {
        String md5 = advInfo.getMd5();
        File file = new File(FileUtil.getCacheDir(context, "hrRewardVideo"), MD5Util.getStrMD5(md5));
        if (file.exists() && file.isFile()) {
            // A file that exists but fails the md5 check is treated as still downloading, not as
            // an error.
            if (FileUtil.checkLocalVideoIsExistByMD5(md5, file)) {
                // The index advances before the launch, so the next show moves on even if the
                // activity never plays.
                indexOfShowReward++;
                Intent intent = new Intent();
                // The action and category are built from the host package name, so the host app
                // must declare an activity with a matching intent filter.
                intent.setAction(context.getPackageName() + ".hrVideoAdActivity");
                intent.addCategory(context.getPackageName() + ".hrRewardVideoAdActivity");
                File iconFile = new File(FileUtil.getCacheDir(context, "hrRewardVideo"), MD5Util.getStrMD5("icon" + md5));
                Bundle bundle = new Bundle();
                bundle.putString("iconPath", iconFile.getPath());
                bundle.putString("gameName", advInfo.getProductId());
                bundle.putString("url", advInfo.getUrl());
                bundle.putString("introduction", advInfo.getIntroduction());
                bundle.putString("packageName", advInfo.getPackageName());
                bundle.putString("productId", advInfo.getProductId());
                bundle.putString("path", file.getPath());
                bundle.putString("md5", advInfo.getMd5());
                bundle.putString("planId", advInfo.getPlanId());
                bundle.putString("advId", advInfo.getAdvId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                hrRewardVideoListener.onRewardVideoPlayFailed("广告还在加载中");
            }
        } else {
            hrRewardVideoListener.onRewardVideoPlayFailed("广告未加载或者加载错误");
        }
    }

    /**
     * Caches every interstitial in AdvCache once per process and appends their ids to the
     * "interstitialAdvId" queue that showInterstitial consumes. Readiness requires at least one
     * interstitial flag.
     */
    public static void loadInterstitial(Context context, HRInterstitialListener hrInterstitialListener) {
        if (context == null) {
            if (hrInterstitialListener != null) {
                hrInterstitialListener.onInterstitialLoadFailed("null", "load Interstitial fail,because context null !");
            }
            return;
        }

        if (hrInterstitialListener == null) {
            HRLogUtil.e("HRInterstitialListener null,please init HRInterstitialListener");
            return;
        }

        // Available as soon as any of the flags is set
        boolean ready = false;
        for (Boolean flag : AdvCache.interstitialFlags) {
            if (flag) {
                ready = true;
                break;
            }
        }
        if (ready) {
            AdvCache cache = AdvCache.getInstance();
            final List<AdvInfo> advInfoList = cache.interstitialAdvs;
            // Sorts AdvCache's shared list in place, so other readers of cache.interstitialAdvs
            // see this order as well.
            Collections.sort(advInfoList, new InterstitialOrder(cache));
            if (interstitialAdvs == null) {
                interstitialAdvs = new ArrayList<>();
                interstitialAdvs.addAll(advInfoList);
            }
            StringBuilder builder = new StringBuilder();
            AdvPreferences advPreferences = new AdvPreferences(context, "hrsdk");
            // On the first load the stored queue is cleared first, so the read below then returns
            // "_default_".
            if (interstitialNeedLoad) {
                SharedPreferences.Editor edit1 = advPreferences.preferences.edit();
                edit1.remove("interstitialAdvId");
                edit1.apply();
            }
            if (advInfoList.size() > 0) {
                if (interstitialAdvs.size() > 0) {
                    // Whatever queue is already stored is kept ahead of the ids added now.
                    String s = advPreferences.get("interstitialAdvId", "_default_");
                    if (interstitialAdvs.size() > 0) {
                        // Each cacheInterstitialAdv call appends "id," to builder; index 0 is
                        // removed after it, so the loop drains interstitialAdvs in sorted order.
                        while (interstitialAdvs.size() > 0) {
                            cacheInterstitialAdv(context, interstitialAdvs, 0, builder, hrInterstitialListener);
                            interstitialAdvs.remove(0);
                        }
                    }
                    // Drops the trailing comma. For ads A and B with a stored queue "X", builder
                    // goes from "A,B," to "A,B" and then to "X,A,B".
                    builder.deleteCharAt(builder.length() - 1);
                    if (!s.equals("_default_")) {
                        builder.insert(0, s + ",");
                    }
                    String idsStr = builder.toString();
                    advPreferences.put("interstitialAdvId", idsStr);
                    interstitialNeedLoad = false;
                } else {
                    hrInterstitialListener.onInterstitialLoadFailed("null", "已经加载完所有广告");
                    return;
                }
            } else {
                if (interstitialNeedLoad && advInfoList.size() > 0) {
                    for (int i = 0; i < advInfoList.size(); i++) {
                        cacheInterstitialAdv(context, advInfoList, i, builder, hrInterstitialListener);
                    }
                    interstitialNeedLoad = false;
                    builder.deleteCharAt(builder.length() - 1);
                    String idsStr = builder.toString();
                    advPreferences.put("interstitialAdvId", idsStr);
                    return;
                }
                hrInterstitialListener.onInterstitialLoadFailed("null", "已经加载完所有广告");
            }
        } else {
            hrInterstitialListener.onInterstitialLoadFailed("null", "暂时无可用的激励广告");
            return;
        }
    }

    /**
     * Appends the id and a comma to builder for the caller's queue, then makes sure both icons are
     * cached under MD5(advId + icon URL). showInterstitial rebuilds the same names.
     */
    public static void cacheInterstitialAdv(Context context, List<AdvInfo> advInfoList, int i, StringBuilder builder, HRInterstitialListener hrInterstitialListener) {
        String smallIcon = advInfoList.get(i).getIcon();
        String bigIcon = advInfoList.get(i).getBigIcon();
        String advId = advInfoList.get(i).getAdvId();
        builder.append(advId);
        builder.append(",");
        File smallIconFile = new File(FileUtil.getCacheDir(context, "hrInterstitialAdv"), MD5Util.getStrMD5(advId + smallIcon));
        File bigIconFile = new File(FileUtil.getCacheDir(context, "hrInterstitialAdv"), MD5Util.getStrMD5(advId + bigIcon));
        // The small icon is fetched only if absent, and its outcome is only logged.
        if (!smallIconFile.exists()) {
            OkhttpNetwork.DownloadFile(smallIcon, smallIconFile, new LogErrorCallback());
        }
        // The big icon decides the listener outcome: a download reports through
        // InterstitialLoadCallback, and an existing file reports loaded at once.
        if (!bigIconFile.exists()) {
            OkhttpNetwork.DownloadFile(bigIcon, bigIconFile, new InterstitialLoadCallback(hrInterstitialListener, advId));
        } else {
            hrInterstitialListener.onInterstitialLoaded(advId);
        }
    }

    /**
     * Pops the first id off the "interstitialAdvId" queue and starts HRInterstitialActivity for
     * the matching ad in AdvCache.
     */
    public static void showInterstitial(Context context, HRInterstitialListener hrInterstitialListener) {
        if (context == null) {
            HRLogUtil.e("show InterstitialAdv failed,context is null");
            return;
        }

        if (hrInterstitialListener == null) {
            HRLogUtil.e("HRInterstitialListener is null,please call setInterstitialListener");
            return;
        }
        AdvCache cache = AdvCache.getInstance();
        AdvPreferences advPreferences = new AdvPreferences(context, "hrsdk");
        String s = advPreferences.get("interstitialAdvId", "_default_");
        // "_default_" means no queue is stored, either because nothing was loaded or because every
        // id was already shown.
        if (s.equals("_default_")) {
            hrInterstitialListener.onInterstitialShowFailed("暂无广告");
            return;
        }
        // Static hook read by HRInterstitialActivity, set before the launch so the activity
        // reports to this call's listener.
        HRInterstitialActivity.interstitialCallback = new InterstitialListenerHolder(hrInterstitialListener);
        Intent intent = new Intent();
        intent.setClassName(context,"com.brasaren.api.Interstitial.HRInterstitialActivity");
        Bundle bundle = new Bundle();
        String advId;
        StringBuilder sBuilder = new StringBuilder();
        // Pops the head of the queue. For "A,B,C", advId is A and "B,C" is written back; a single
        // id removes the key, so the next call fails with no ads.
        if (s.contains(",")) {
            String[] strings = s.split(",");
            advId = strings[0];
            for (int i = 1; i < strings.length; i++) {
                sBuilder.append(strings[i]);
                sBuilder.append(",");
            }
            sBuilder.deleteCharAt(sBuilder.length() - 1);
            advPreferences.put("interstitialAdvId", sBuilder.toString());
        } else {
            SharedPreferences.Editor edit1 = advPreferences.preferences.edit();
            edit1.remove("interstitialAdvId");
            edit1.apply();
            advId = s;
        }
        // The popped id is looked up in AdvCache's list. If no entry matches, nothing starts and
        // the listener gets no callback, even though the id has left the queue.
        final List<AdvInfo> advInfoList = cache.interstitialAdvs;
        Collections.sort(advInfoList, new InterstitialOrder(cache));
        for (int j = 0; j < advInfoList.size(); j++) {
            if (advInfoList.get(j).getAdvId().equals(advId)) {
                String smallIcon = advInfoList.get(j).getIcon();
                String bigIcon = advInfoList.get(j).getBigIcon();
                // onInterstitialShow fires before the launch and does not check that the icon
                // files are on disk.
                hrInterstitialListener.onInterstitialShow();
                File smallIconFile = new File(FileUtil.getCacheDir(context, "hrInterstitialAdv"), MD5Util.getStrMD5(advId + smallIcon));
                File bigIconFile = new File(FileUtil.getCacheDir(context, "hrInterstitialAdv"), MD5Util.getStrMD5(advId + bigIcon));
                bundle.putString("iconPath", smallIconFile.getPath());
                bundle.putString("gameName", advInfoList.get(j).getName());
                bundle.putString("url", advInfoList.get(j).getUrl());
                bundle.putString("introduction", advInfoList.get(j).getIntroduction());
                bundle.putString("packageName", advInfoList.get(j).getPackageName());
                bundle.putString("productId", advInfoList.get(j).getProductId());
                bundle.putString("md5", advInfoList.get(j).getMd5());
                bundle.putString("planId", advInfoList.get(j).getPlanId());
                bundle.putString("advId", advInfoList.get(j).getAdvId());
                bundle.putString("bigIconPath", bigIconFile.getPath());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Full-screen counterpart of loadInterstitial: it caches every full-screen video in AdvCache
     * once per process and appends their ids to the "fullScreenAdvId" queue.
     */
    public static void loadFullScreenVideo(Context context, HRFullScreenVideoListener hrFullScreenVideoListener) {
        if (context == null) {
            if (hrFullScreenVideoListener != null) {
                hrFullScreenVideoListener.onFullScreenVideoLoadFailed("null", "load full screen video fail,because context null !");
            }
            return;
        }

        if (hrFullScreenVideoListener == null) {
            HRLogUtil.e("HRFullScreenVideoListener null,please init HRFullScreenVideoListener");
            return;
        }
        // Available as soon as any of the flags is set
        boolean ready = false;
        for (Boolean flag : AdvCache.fullScreenFlags) {
            if (flag) {
                ready = true;
                break;
            }
        }
        if (ready) {
            AdvCache cache = AdvCache.getInstance();
            final List<AdvInfo> advInfoList = cache.fullScreenAdvs;
            // Sorts cache.fullScreenAdvs in place with FullScreenOrder, which also reorders it for
            // other readers.
            Collections.sort(advInfoList, new FullScreenOrder(cache));
            if (fullScreenAdvs == null) {
                fullScreenAdvs = new ArrayList<>();
                fullScreenAdvs.addAll(advInfoList);
            }
            StringBuilder builder = new StringBuilder();
            AdvPreferences advPreferences = new AdvPreferences(context, "hrsdk");
            if (fullScreenNeedLoad) {
                SharedPreferences.Editor edit1 = advPreferences.preferences.edit();
                edit1.remove("fullScreenAdvId");
                edit1.apply();
            }
            if (advInfoList.size() > 0) {
                if (fullScreenAdvs.size() > 0) {
                    String s = advPreferences.get("fullScreenAdvId", "_default_");
                    if (fullScreenAdvs.size() > 0) {
                        // Drains fullScreenAdvs from the front while cacheFullScreenAdv appends
                        // "id," for each ad.
                        while (fullScreenAdvs.size() > 0) {
                            cacheFullScreenAdv(context, fullScreenAdvs, 0, builder, hrFullScreenVideoListener);
                            fullScreenAdvs.remove(0);
                        }
                    }
                    // Trims the trailing comma and puts any queue already stored in front, as
                    // loadInterstitial does.
                    builder.deleteCharAt(builder.length() - 1);
                    if (!s.equals("_default_")) {
                        builder.insert(0, s + ",");
                    }
                    String fullAdvIdsStr = builder.toString();
                    advPreferences.put("fullScreenAdvId", fullAdvIdsStr);
                    fullScreenNeedLoad = false;
                } else {
                    hrFullScreenVideoListener.onFullScreenVideoLoadFailed("null", "已经加载完所有广告");
                    return;
                }
            } else {
                if (fullScreenNeedLoad && advInfoList.size() > 0) {
                    for (int i = 0; i < advInfoList.size(); i++) {
                        cacheFullScreenAdv(context, advInfoList, i, builder, hrFullScreenVideoListener);
                    }
                    fullScreenNeedLoad = false;
                    builder.deleteCharAt(builder.length() - 1);
                    String fullAdvIdsStr = builder.toString();
                    advPreferences.put("fullScreenAdvId", fullAdvIdsStr);
                    return;
                }
                hrFullScreenVideoListener.onFullScreenVideoLoadFailed("null", "已经加载完所有广告");
            }
        } else {
            hrFullScreenVideoListener.onFullScreenVideoLoadFailed("null", "暂时无可用的激励广告");
            return;
        }
    }

    /**
     * Appends "id," to builder, then caches the video as MD5(md5) and the icon as MD5("icon"+md5)
     * in "hrFullScreenVideo". showFullScreenVideo rebuilds the same names.
     */
    public static void cacheFullScreenAdv(Context context, List<AdvInfo> advInfoList, int i, StringBuilder builder, HRFullScreenVideoListener hrFullScreenVideoListener) {
        String url = advInfoList.get(i).getVideosUrl();
        String icon = advInfoList.get(i).getIcon();
        String md5 = advInfoList.get(i).getMd5();
        String advId = advInfoList.get(i).getAdvId();
        builder.append(advId);
        builder.append(",");
        File file = new File(FileUtil.getCacheDir(context, "hrFullScreenVideo"), MD5Util.getStrMD5(md5));
        File iconFile = new File(FileUtil.getCacheDir(context, "hrFullScreenVideo"), MD5Util.getStrMD5("icon" + md5));
        // A local file matching md5 is reported as loaded at once; otherwise
        // FullScreenLoadCallback reports for advId after the download.
        if (FileUtil.checkLocalVideoIsExistByMD5(md5, file)) {
            hrFullScreenVideoListener.onFullScreenVideoLoaded(advId);
        } else {
            OkhttpNetwork.DownloadFile(url, file, new FullScreenLoadCallback(hrFullScreenVideoListener, advId));
        }
        // The icon is downloaded only if absent, and a failure is only logged.
        if (!iconFile.exists()) {
            OkhttpNetwork.DownloadFile(icon, iconFile, new LoadErrorLogCallback());
        }
    }

    /**
     * Pops the first id off the "fullScreenAdvId" queue and, if its video is fully cached, starts
     * the full-screen activity with the ad's details.
     */
    public static void showFullScreenVideo(Context context, HRFullScreenVideoListener hrFullScreenVideoListener) {
        if (context == null) {
            HRLogUtil.e("show full screen video failed,context is null");
            return;
        }
        if (hrFullScreenVideoListener == null) {
            HRLogUtil.e("HRFullScreenVideoListener is null,please call setFullScreenVideoListener");
            return;
        }
        AdvCache cache = AdvCache.getInstance();
        AdvPreferences advPreferences = new AdvPreferences(context, "hrsdk");
        String s = advPreferences.get("fullScreenAdvId", "_default_");
        if (s.equals("_default_")) {
            hrFullScreenVideoListener.onFullScreenVideoPlayFailed("暂无广告");
            return;
        }
        // Static hook read by HRFullScreenVideoActivity, replacing any listener set by an earlier
        // call.
        HRFullScreenVideoActivity.adListener = new FullScreenPlayCallback(hrFullScreenVideoListener);
        Intent intent = new Intent();
        // Resolved through an intent filter declared under the host package name, like the reward
        // video launch.
        intent.setAction(context.getPackageName() + ".hrVideoAdActivity");
        intent.addCategory(context.getPackageName() + ".hrFullScreenVideoAdActivity");
        Bundle bundle = new Bundle();
        String advId;
        StringBuilder sBuilder = new StringBuilder();
        // Pops the head of the queue as showInterstitial does: "A,B" shows A and leaves "B".
        if (s.contains(",")) {
            String[] strings = s.split(",");
            advId = strings[0];
            for (int i = 1; i < strings.length; i++) {
                sBuilder.append(strings[i]);
                sBuilder.append(",");
            }
            sBuilder.deleteCharAt(sBuilder.length() - 1);
            advPreferences.put("fullScreenAdvId", sBuilder.toString());
        } else {
            SharedPreferences.Editor edit1 = advPreferences.preferences.edit();
            edit1.remove("fullScreenAdvId");
            edit1.apply();
            advId = s;
        }
        final List<AdvInfo> advInfoList = cache.fullScreenAdvs;
        Collections.sort(advInfoList, new FullScreenOrder(cache));
        for (int j = 0; j < advInfoList.size(); j++) {
            if (advInfoList.get(j).getAdvId().equals(advId)) {
                String md5 = advInfoList.get(j).getMd5();
                File file = new File(FileUtil.getCacheDir(context, "hrFullScreenVideo"), MD5Util.getStrMD5(md5));
                // The md5 check stops a partially downloaded video from being played.
                if (FileUtil.checkLocalVideoIsExistByMD5(md5, file)) {
                    File iconFile = new File(FileUtil.getCacheDir(context, "hrFullScreenVideo"), MD5Util.getStrMD5("icon" + md5));
                    bundle.putString("iconPath", iconFile.getPath());
                    bundle.putString("gameName", advInfoList.get(j).getName());
                    bundle.putString("url", advInfoList.get(j).getUrl());
                    bundle.putString("introduction", advInfoList.get(j).getIntroduction());
                    bundle.putString("packageName", advInfoList.get(j).getPackageName());
                    bundle.putString("productId", advInfoList.get(j).getProductId());
                    bundle.putString("path", file.getPath());
                    bundle.putString("md5", advInfoList.get(j).getMd5());
                    bundle.putString("planId", advInfoList.get(j).getPlanId());
                    bundle.putString("advId", advInfoList.get(j).getAdvId());
                    // closeTime is the only extra passed as an int; the rest are strings.
                    bundle.putInt("closeTime", advInfoList.get(j).getCloseTime());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // Writes back the full queue read at the start, so the popped id stays at the
                    // head and the next show retries it.
                    advPreferences.put("fullScreenAdvId", s);
                    hrFullScreenVideoListener.onFullScreenVideoPlayFailed("广告还在加载中");
                }
            }
        }
    }

}
