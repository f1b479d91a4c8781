/*
 * Dispatches download-service messages by code to every callback registered in the service's
 * callbacks collection. On success it also clears the service's handler queue and stops the
 * service.
 */
package com.brasaren.api.SdkIO.service;

import app.update.callback.DownloadCallback;

import android.os.Handler;
import android.os.Message;

import java.io.File;

public class DownloadServiceHandler extends Handler {

    public final DownloadService service;

    /**
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * creates it.
     */
    public DownloadServiceHandler(DownloadService service) {
        this.service = service;
    }

    // 消息类型: 1 开始, 2 进度, 3 完成, 4 取消, 5 出错
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                for (DownloadCallback callback : service.callbacks) {
                    callback.onStart();
                }
                break;
            case 2:
                for (DownloadCallback callback : service.callbacks) {
                    // arg1 and arg2 are passed through unchanged to onProgress.
                    callback.onProgress(message.arg1, message.arg2);
                }
                break;
            case 3:
                for (DownloadCallback callback : service.callbacks) {
                    callback.onSuccess((File) message.obj);
                }
                // Removing all queued messages on the service's handler before stopSelf keeps
                // later queued events from reaching callbacks after success.
                if (service.handler != null) {
                    service.handler.removeCallbacksAndMessages(null);
                }
                service.stopSelf();
                break;
            case 5:
                for (DownloadCallback callback : service.callbacks) {
                    callback.onError((Exception) message.obj);
                }
                break;
            case 4:
                for (DownloadCallback callback : service.callbacks) {
                    callback.cancel();
                }
                break;
            default:
                break;
        }
    }
}
