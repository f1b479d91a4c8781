/*
 * Static helpers for the app's UI: a flat JSON-like string from a map, random codes, view text,
 * animations, toasts and Glide image loading. Toasts and images use HRApplication.Application as
 * their context, and showToastWithIcon calls loadImage for its optional icon.
 */
package com.brasaren.api.common;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brasaren.api.HRApplication;
import com.brasaren.api.AnimResources;
import com.brasaren.api.ResourceIds;
import com.brasaren.api.IdResources;
import com.brasaren.api.LayoutResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CommonUtils {
    /**
     * Message and time of the last shown toast, both updated after each show.
     */
    public static String lastMessage = "";
    public static long lastToastTime;
    /**
     * One toast is reused on SDK versions up to O; on later versions it is replaced on each call.
     */
    public static Toast toast;

    /**
     * Values are written via string concatenation, and neither keys nor values are escaped, so
     * {a=1, b=null} becomes {"a":"1","b":null} in HashMap order. An empty map leaves no comma, so
     * substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public static String mapToJson(HashMap<String, Object> map) {
        String json = "{";
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> nextMap = iterator.next();
            // null values are written unquoted
            boolean isNull = nextMap.getValue() == null;
            json += "\"" + nextMap.getKey() + "\":" + (isNull ? "" : "\"") + nextMap.getValue() + (isNull ? "" : "\"") + ",";
        }
        json = json.substring(0, json.lastIndexOf(",")) + "}";
        return json;
    }

    public static String randomString(boolean onlyNumber, int length) {
        String codeSeq;
        if (onlyNumber) {
            codeSeq = "1234567890";
        } else {
            // The lowercase set has no l and no o.
            codeSeq = "1234567890abcdefghijkmnpqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        }
        String code_str = "";
        int n = codeSeq.length();
        for (int i = 0; i < length; i++) {
            // floor(random * n) yields 0 to n-1, one uniform pick per character; a length of 0 or
            // less returns an empty string.
            code_str += codeSeq.charAt((int) Math.floor(Math.random() * n));
        }
        return code_str;
    }

    public static void setViewText(View view, int textViewId, String text) {
        ((TextView) view.findViewById(textViewId)).setText(text);
    }

    /**
     * Loads the animation resource and overrides its duration before starting it on the view.
     */
    public static void fadeOut(View view, long duration) {
        Animation anim = AnimationUtils.loadAnimation(HRApplication.Application, AnimResources.alpha1_0);
        anim.setDuration(duration);
        view.startAnimation(anim);
    }
    public static void showToast(String message) {
        showToastWithIcon(message, Toast.LENGTH_SHORT, 0, Gravity.CENTER);
    }

    /**
     * 用Toast展示信息
     */
    public static void showToastWithIcon (String message, int duration, int iconId, int gravity) {
        // A null or empty message shows nothing and leaves lastMessage and lastToastTime
        // unchanged.
        if (message == null || message.equalsIgnoreCase(""))
            return;
        View offsetView = LayoutInflater.from(HRApplication.Application).inflate(LayoutResources.util_toast, null);
        setViewText(offsetView, IdResources.tv_toast, message);
        if (iconId != 0) {
            loadImage(iconId, offsetView, IdResources.iv_icon);
            offsetView.findViewById(IdResources.iv_icon).setVisibility(View.VISIBLE);
        }
        // Above O, the previous toast is cancelled and a new one built each time; up to O the
        // existing toast is kept and only its view is swapped.
        if (toast == null || Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            if (toast != null) {
                toast.cancel();
            }
            toast = new Toast(HRApplication.Application);
        }
        toast.setView(offsetView);

        // Centre gravity uses no offset; any other gravity gets a 35 px vertical offset.
        if (gravity == Gravity.CENTER) {
            toast.setGravity(gravity, 0, 0);
        } else {
            toast.setGravity(gravity, 0, 35);
        }
        toast.setDuration(duration);
        toast.show();
        lastMessage = message;
        lastToastTime = System.currentTimeMillis();
    }

    /**
     * objects[0]: path (String) or resource id (Integer);
     * objects[1]: target ImageView, or a parent View whose child id is objects[2]
     */
    public static void loadImage(Object... objects) {
        // A first argument that is not a String must be an Integer, or the cast throws
        // ClassCastException.
        Object source;
        if (objects[0] instanceof String) {
            source = "" + objects[0];
        } else {
            source = (Integer)objects[0];
        }

        RequestBuilder<?> request = Glide.with(HRApplication.Application).load(source);
        request.placeholder(ResourceIds.img_null);
        // When objects[1] is not an ImageView, it must be a View, and objects[2] must be an
        // Integer child id that resolves to an ImageView.
        request.into
        (
                objects[1] instanceof ImageView ?
                        (ImageView) objects[1] :
                        (
                                (ImageView) ((View) objects[1])
                                        .findViewById((Integer) objects[2])
                        )
        );
    }

    /**
     * Works the same way as fadeOut, with the translate animation resource.
     */
    public static void slideOut(View triggerView, long duration) {
        Animation anim = AnimationUtils.loadAnimation(HRApplication.Application, AnimResources.translate0_2000);
        anim.setDuration(duration);
        triggerView.startAnimation(anim);
    }
}
