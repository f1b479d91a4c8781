/*
 * Sends a splash ad event code and message to the game's JavaScript: it builds a call to the
 * splash callback and evaluates it through the Cocos2d-x bridge.
 */
package com.galmelor.hr;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class SplashEventRunnable implements Runnable {
    final SplashAdShowActivity activity;
    final int code;
    final String info;
    SplashEventRunnable(SplashAdShowActivity activity, int code, String info) {
        this.activity = activity;
        this.code = code;
        this.info = info;
    }

    @Override
    public void run() {
        // 转义后放入 JS 单引号字符串
        String escaped = info == null ? null : info.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        // A null info is not escaped and concatenates as null, so the script receives the string
        // 'null'.
        String jscode = "cc.SdkNativeCallBack.splashAdCb_TopOn(" + code + ",'" + escaped + "');";
        System.out.println("WXTestjs = " + jscode);
        Cocos2dxJavascriptJavaBridge.evalString(jscode);
    }
}
