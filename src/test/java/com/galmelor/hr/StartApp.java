/*
 * run is the one entry point: it reads the script and starts the server and the app. For each line
 * it then posts the bridge call, gives the app six simulated seconds in host and writes a report.
 * stack stands for the back stack: host pushes every activity the app starts and drops finished
 * ones, and report draws the last one. lastToast keeps report from printing one toast twice.
 * launch and settleNetwork are static and rely only on the Robolectric application.
 */
package com.galmelor.hr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.brasaren.api.common.net.OkhttpNetwork;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.AdServer;

/**
 * The start (the host's part): runs the app under Robolectric as Android would. It starts the
 * backend stand-in, launches the manifest's launcher activity, answers its permission request as a
 * user tapping Allow, then makes each call of the game script (-Dscript, one
 * "class, method, signature, arguments..." a line) through the engine stand-in on its GL thread,
 * and after each prints the top activity, dialogs and toast and saves a PNG of the screen (-Dout).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Controllers in start order. The last one is the top activity that report prints and draws,
     * so at least one must stay unfinished.
     */
    private final List<ActivityController<?>> stack = new ArrayList<>();
    /**
     * ShadowToast keeps returning the latest toast on later steps. Comparing by identity prints
     * each toast only once.
     */
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        // The path comes from -Dscript and defaults to example.script in the working folder. The
        // file is read as UTF-8 so arguments can hold non-ASCII text.
        List<String> script = Files.readAllLines(new File(System.getProperty("script", "example.script")).toPath(), StandardCharsets.UTF_8);
        File out = new File(System.getProperty("out", "target/start"));
        out.mkdirs();
        // Started before launch, because launch waits for the requests the app sends while
        // starting.
        AdServer server = AdServer.start(new File("stubs/backend"));
        stack.add(launch());
        host();
        report(out, 0, "start");
        int step = 0;
        for (String line : script) {
            // Blank lines and lines starting with # are skipped and take no step number.
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            // Split on every comma, so no argument may contain one. Field 1 also names the report,
            // so a line with a single field stops the run; with two fields only the call fails.
            List<String> parts = new ArrayList<>(Arrays.asList(line.split(",")));
            parts.replaceAll(String::trim);
            System.out.println("\n>> " + line.trim());
            // Exceptions are caught inside the posted block, so a failing call is printed and the
            // script goes on. The cause is printed when there is one, since it carries the
            // underlying error.
            AppActivity.activity.runOnGLThread(() -> {
                try {
                    Object result = Cocos2dxJavascriptJavaBridge.callStaticMethod(parts.get(0), parts.get(1), parts.get(2),
                            parts.subList(3, parts.size()).toArray(new String[0]));
                    if (result != null) {
                        System.out.println("returned: " + result);
                    }
                } catch (Exception e) {
                    System.out.println("call failed: " + (e.getCause() != null ? e.getCause() : e));
                }
            });
            // host runs before report so that what the call started, such as activities, services
            // and replies, shows in the output.
            host();
            report(out, ++step, parts.get(1));
        }
        server.stop();
    }

    /**
     * Android starts the manifest's launcher activity; a user taps Allow on its permission request.
     */
    static ActivityController<?> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // ACTION_MAIN with CATEGORY_LAUNCHER, limited to the app's package, resolves to the
        // manifest's launcher activity; setup() takes it to resumed.
        ActivityController<?> controller = Robolectric.buildActivity(activityClass(main), main).setup();
        Activity activity = controller.get();
        // Relies on the activity having asked for permissions during setup. new int[n] is all
        // zeros, which is PackageManager.PERMISSION_GRANTED, so two permissions give {0, 0}: both
        // allowed. 1002 is passed back as the request code.
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        activity.onRequestPermissionsResult(1002, permissions, new int[permissions.length]);
        controller.windowFocusChanged(true);
        settleNetwork();
        return controller;
    }

    /**
     * Maps an intent to an activity class of this app. It returns null when nothing resolves or
     * the class can't be loaded, and host treats null as leaving the app.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            return info == null ? null : (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Runs the main looper and waits for OkHttp's calls until both are quiet.
     */
    static void settleNetwork() {
        // Bounded by 20 s of real time; when that runs out it returns without failing. It needs
        // three rounds in a row with no running OkHttp call. For example, busy, quiet, quiet,
        // busy, quiet, quiet, quiet ends after seven rounds, about 210 ms. A null client counts as
        // quiet, and queued calls aren't counted.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            // Idling first hands finished replies to main-thread callbacks. Those callbacks may
            // start new calls, which the check below then sees.
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = OkhttpNetwork.okHttpClient != null
                    && OkhttpNetwork.okHttpClient.dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            sleep(30);
        }
    }

    /**
     * What Android does around the app for six seconds: starts the activities and services it asks
     * for, ends the ones that finish, and lets time pass.
     */
    private void host() {
        Application app = RuntimeEnvironment.getApplication();
        for (int second = 0; second < 6; second++) {
            settleNetwork();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                Class<? extends Activity> type = activityClass(intent);
                // Intents with no class in this app, or whose action starts with
                // android.content.pm.action.REQUEST (such as the permission request), belong to
                // the system, so they are printed instead of built. The && binds before the ||.
                if (type == null || intent.getAction() != null && intent.getAction().startsWith("android.content.pm.action.REQUEST")) {
                    System.out.println("outside the app: " + intent);
                } else {
                    // setup() runs the new activity to resumed, and appending it makes it the top.
                    stack.add(Robolectric.buildActivity(type, intent).setup());
                }
            }
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                try {
                    // Built by the component's class name, created, then started with flags 0 and
                    // start id 1.
                    Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class), intent)
                            .create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    System.out.println("no service for " + intent);
                }
            }
            // Finished activities go through pause, stop and destroy before removal, so the one
            // below them becomes the top again.
            stack.removeIf(c -> {
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    return true;
                }
                return false;
            });
            // idleFor moves the main looper's clock one second and runs what was posted for that
            // time, such as delayed messages. The real sleep lets worker threads catch up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            sleep(50);
        }
        settleNetwork();
    }

    private void report(File out, int step, String name) throws Exception {
        Activity top = stack.get(stack.size() - 1).get();
        System.out.println("top activity: " + top.getClass().getName());
        List<Dialog> dialogs = new ArrayList<>();
        // getShownDialogs keeps every dialog shown so far, dismissed ones too, hence the isShowing
        // filter.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.add(dialog);
                System.out.println("dialog: " + dialog.getClass().getName() + " " + MoreGamesTest.texts(dialog.getWindow().getDecorView()));
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            // The text is null for a toast with a custom view, so that view's texts are printed
            // instead.
            String text = ShadowToast.getTextOfLatestToast();
            System.out.println("toast: " + (text != null ? text : MoreGamesTest.texts(toast.getView())));
        }
        View screen = top.getWindow().getDecorView();
        // With the qualifiers w360dp-h640dp-xhdpi, density 2, a full-screen decor view gives a 720
        // x 1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Dialog windows aren't in the activity's view tree, so each is drawn centred on top: a
        // 600 px wide dialog on a 720 px bitmap starts 60 px in. save and restore keep one
        // dialog's shift off the next.
        for (Dialog dialog : dialogs) {
            View view = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        // Step 3 calling showRewardVideo gives 03-showRewardVideo.png. From step 100 on, the
        // number has three digits.
        File png = new File(out, String.format("%02d-%s.png", step, name));
        try (FileOutputStream fos = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screen: " + png.getPath());
    }

    /**
     * An interrupt is restored rather than thrown, so the loops go on. Later sleeps then end at
     * once, because sleep throws straight away while the flag is set.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
