/*
 * Opens each of the five more-games surfaces through TsCall.showMoreGameHr and checks what is
 * shown, which records the backend received, and what happens on a download or on a game that is
 * already installed. show() launches the host, requests a surface, settles and returns the newest
 * dialog; surface 3 starts an activity instead, read from the started intent, and surface 5 is
 * reached through MoreGameDialog2.instance. records() and texts() turn server hits and view trees
 * into plain strings for comparison, and layOut() forces a measure and layout pass so the
 * RecyclerView has rows to read.
 */
package com.galmelor.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasaren.api.adv.AdvType2Activity;
import com.brasaren.api.util.HRLogUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ads.gamepromo.core.MoreGameBannerDialog;
import ads.gamepromo.core.MoreGameBean2Callback;
import ads.gamepromo.core.MoreGameCallback;
import ads.gamepromo.core.MoreGameDialog2;
import ads.gamepromo.ui.AdDialog;
import ads.gamepromo.ui.GamePagerAdapter;
import ads.gamepromo.ui.GameListDialog;
import backend.AdServer;

/**
 * TsCall.showMoreGameHr(1..5): the five more-games surfaces, a download from one, and an installed
 * game opened.
 */
public class MoreGamesTest extends AppTestBase {
    /**
     * Set by show() so tests can read the intents the host started afterwards.
     */
    private AppActivity app;

    /**
     * For surfaces that open an activity rather than a dialog, the returned dialog is whatever was
     * shown last, possibly null.
     */
    private Dialog show(int surface) {
        app = launch();
        TsCall.showMoreGameHr(surface);
        settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void beforeInitTheFirstThreeOnlyLogTheSdksCheck() {
        // Without launch() the SDK is not initialised, so each of the first three surfaces only
        // logs the init message; the count must be exactly 3.
        for (int surface = 1; surface <= 3; surface++) {
            TsCall.showMoreGameHr(surface);
        }
        assertEquals(3, ShadowLog.getLogsForTag(HRLogUtil.TAG).stream().filter(l -> l.msg.contains("your not call init")).count());
    }

    @Test
    public void gameListDialog() {
        Dialog dialog = show(1);
        assertTrue(dialog instanceof GameListDialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(List.of("更多游戏", "疯狂赛车", "成语大师")));
    }

    @Test
    public void pagerDialog() {
        AdDialog dialog = (AdDialog) show(2);
        assertEquals(2, dialog.viewPager.getAdapter().getCount());
        assertTrue(texts(dialog.viewPager).contains("星际跑酷"));
        // The next button moves the pager to page 1 and enables the matching indicator dot.
        dialog.findViewById(id("hradv_type1_nextview")).performClick();
        assertEquals(1, dialog.viewPager.getCurrentItem());
        assertTrue(dialog.indicatorLayout.getChildAt(1).isEnabled());
        // The first page's download button should record ad1001 under both event 1 and event 2.
        View page = ((GamePagerAdapter) dialog.viewPager.getAdapter()).views.get(0);
        page.findViewById(id("hradv_type1_viewPager_item_download")).performClick();
        settle();
        assertEquals(List.of("ad1001 plan1001 星际跑酷"), records("1"));
        assertEquals(List.of("ad1001 plan1001 星际跑酷"), records("2"));
    }

    @Test
    public void gamesPage() {
        show(3);
        // Surface 3 opens a games page as an activity, built here from the recorded intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        AdvType2Activity page = Robolectric.buildActivity(AdvType2Activity.class, intent).setup().get();
        assertTrue(texts(page.getWindow().getDecorView()).containsAll(List.of("王者钓鱼", "萌宠乐园")));
    }

    @Test
    public void bannerDialogReportsThePageView() {
        Dialog dialog = show(4);
        TextView name = dialog.findViewById(com.brasaren.api.IdResources.tvName);
        assertEquals("星际跑酷", name.getText().toString());
        settle();
        // The page view is recorded under event 4 with no plan id, hence the literal null in the
        // string.
        assertTrue(records("4").contains("ad1001 null 星际跑酷"));
    }

    @Test
    public void aReplyWithNoGamesOrAnErrorPageCrashesNothing() throws Exception {
        app = launch();
        // A success reply with no game list still shows a dialog, which becomes the reference for
        // the next checks.
        new MoreGameCallback(new MoreGameBannerDialog(), "moreGame", app).onResponse(null, reply(200, "application/json", "{\"code\":\"操作成功\"}"));
        Dialog empty = ShadowDialog.getLatestDialog();
        assertTrue(empty.isShowing());
        new MoreGameBean2Callback(new MoreGameDialog2(), "moreGame2", app).onResponse(null, reply(502, "text/html", "<html>Bad Gateway</html>"));
        new MoreGameCallback(new MoreGameBannerDialog(), "moreGame", app).onResponse(null, reply(500, "text/plain", ""));
        // A 502 HTML page and an empty 500 reply must not show any new dialog, so the latest one
        // is still the empty dialog.
        assertEquals(empty, ShadowDialog.getLatestDialog());
    }

    @Test
    public void listDialog() {
        show(5);
        RecyclerView list = layOut(MoreGameDialog2.instance);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(List.of("疯狂赛车", "最高10元", "下载")));
    }

    @Test
    public void aDownloadReportsClickAndDownloadThenInstalls() {
        GameListDialog dialog = (GameListDialog) show(1);
        // Follows the content layout's second child down three levels to the first game icon; a
        // change to the dialog's view nesting breaks this path.
        View firstIcon = ((ViewGroup) ((ViewGroup) ((ViewGroup) dialog.contentLayout.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        firstIcon.performClick();
        settle();
        assertEquals(List.of("ad1005 plan1005 疯狂赛车"), records("1"));
        assertEquals(List.of("ad1005 plan1005 疯狂赛车"), records("2"));
        assertEquals("疯狂赛车 100% 下载完成", notification());
        assertEquals("application/vnd.android.package-archive", shadowOf(app.getApplication()).getNextStartedActivity().getType());
    }

    @Test
    public void anInstalledGameIsOpened() {
        // Registers the package with a launcher activity so the package manager can resolve a
        // launch intent for it.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.hrgame.g5";
        ComponentName main = new ComponentName(game.packageName, game.packageName + ".MainActivity");
        shadowOf(context.getPackageManager()).installPackage(game);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        show(5);
        RecyclerView list = layOut(MoreGameDialog2.instance);
        View row = list.getChildAt(0);
        // An installed game's row shows the open text instead of download, and clicking it starts
        // the game's main activity with no game record sent.
        assertEquals("打开", ((TextView) row.findViewById(com.brasaren.api.IdResources.download)).getText().toString());
        row.performClick();
        assertEquals(main, shadowOf(app.getApplication()).getNextStartedActivity().getComponent());
        assertEquals(0, server.hits("/advertisement/addRecord").stream().filter(h -> h.params.containsKey("game")).count());
    }

    /**
     * Without an explicit 1080 by 1920 measure and layout the RecyclerView creates no child views,
     * so getChildAt and texts() would find nothing.
     */
    private RecyclerView layOut(MoreGameDialog2 moreGames) {
        View root = moreGames.dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return moreGames.dialog.findViewById(com.brasaren.api.IdResources.rv);
    }

    /**
     * Only hits answered with AdServer.OK count; each becomes "advId planId name", for example
     * "ad1001 plan1001 星际跑酷".
     */
    private List<String> records(String event) {
        List<String> ids = new ArrayList<>();
        for (AdServer.Hit hit : server.hits("/advertisement/addRecord")) {
            if (event.equals(hit.params.get("event")) && AdServer.OK.equals(hit.code)) {
                ids.add(hit.params.get("advId") + " " + hit.params.get("planId") + " " + hit.params.get("name"));
            }
        }
        return ids;
    }

    private int id(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * Walks the tree depth first, collecting every TextView's text, buttons included, in child
     * order; views that are neither are skipped.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
