/*
 * Maps resource names to ids in the host app's package at run time, so SDK code reaches layouts,
 * views, drawables, strings and styles without a compiled R. Every typed getter funnels into
 * getResourceId. The class also keeps the FileProvider authority that DownloadService hands to the
 * installer, and it sends script to the Cocos2d-x JavaScript bridge.
 */
package ads.common.util;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Looks up the host app's resources by name (0 when a name is missing), and runs script in the
 * game's engine.
 */
public class ResourceIdResolver {
    /**
     * The authority of the FileProvider that shares downloaded APKs with the installer.
     */
    public static String fileProviderAuthority;

    /**
     * Looks only in the context's own package, so a name the host app lacks yields 0, which
     * callers must check before inflating or finding a view.
     */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getResourceId(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }

    public static int getLayout(Context context, String name) {
        return getResourceId(context, name, "layout");
    }

    public static int getString(Context context, String name) {
        return getResourceId(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getResourceId(context, name, "style");
    }

    /**
     * Hands the script to the engine, on its GL thread when the context is the game's activity.
     */
    public static void evaluateJs(Context context, String js) {
        // In the game's activity the script is queued to the GL thread where the engine runs; any
        // other context evaluates it on the calling thread.
        if (context instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity) context).runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(js));
        } else {
            Cocos2dxJavascriptJavaBridge.evalString(js);
        }
    }
}
