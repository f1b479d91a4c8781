/*
 * Shows the update prompt and reacts to its buttons and to download progress. initView takes the
 * texts, colours and force flag from the shared DownloadManager and registers the dialog as a
 * DownloadCallback in config.listeners. The confirm button's tag holds its mode. At 0 a click
 * starts DownloadService; after onSuccess in forced mode the tag is 0x45F and a click installs
 * apkFile. Forced mode hides the close button and blocks dismissal by the back key or by an
 * outside touch.
 */
package app.update.ui;

import ads.common.util.ResourceIdResolver;

import app.update.callback.ClickCallback;
import app.update.callback.DownloadCallback;
import app.update.download.DownloadManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brasaren.api.SdkIO.dialog.NumberProgressBar;
import com.brasaren.api.SdkIO.service.DownloadService;
import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.DensityUtil;
import com.brasaren.api.util.ScreenUtil;

import java.io.File;

/**
 * 更新弹窗
 */

public class UpdateDialog extends Dialog implements View.OnClickListener, DownloadCallback {

    /**
     * the context
     */
    public Context context;
    /**
     * the download manager
     */
    public DownloadManager manager;
    /**
     * is force update
     */
    public boolean forceUpdate;
    /**
     * the confirm button
     */
    public Button confirmButton;
    /**
     * the number progress bar
     */
    public NumberProgressBar progressBar;
    /**
     * the click callback
     */
    public ClickCallback clickCallback;
    /**
     * the background resource
     */
    public int backgroundColor;
    /**
     * the button text color
     */
    public int buttonTextColor;
    /**
     * the button color
     */
    public int buttonColor;
    /**
     * the progress color
     */
    public int progressColor;
    /**
     * the apk file
     */
    public File apkFile;

    /**
     * Instantiates a new Update dialog.
     *
     * @param context the context
     */
    public UpdateDialog(@NonNull Context context) {
        // The dialog style is resolved by name at runtime.
        super(context, ResourceIdResolver.getStyleId(context, "hrsdk_UpdateDialog"));
        // initView reads DownloadManager.instance, so the manager must be filled before this
        // constructor runs.
        initView(context);
    }

    /**
     * On start.
     *
     * @see app.update.callback.DownloadCallback#onStart()
     */
    @Override
    public void onStart() {
        //do nothing
    }

    /**
     * 更新进度
     *
     * @param max      最大值
     * @param progress 当前下载进度
     * @see app.update.callback.DownloadCallback#onProgress
     */
    @Override
    public void onProgress(int max, int progress) {
        // A max of -1 means the length is unknown, so the bar is hidden. Once hidden it stays
        // hidden, because later calls fail the visibility test.
        if (max == -1 || progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        } else {
            // For example, progress 1024 of max 4096 gives 0.25, shown as 25.
            int value = (int) ((progress / (double) max) * 100);
            progressBar.setProgress(value);
        }
    }

    /**
     * 初始化View
     *
     * @param context the context
     */
    public final void initView(Context context) {
        this.context = context;
        this.manager = DownloadManager.instance;
        // Each dialog adds itself to the listener list of the config it was built with.
        this.manager.config.listeners.add(this);

        // The force flag comes from the config, which UpdateInfoRunnable fills from UpdateFlags.
        this.forceUpdate = this.manager.config.ignoreBack;
        // initView leaves this null, so the onResult calls below run only if a caller assigns a
        // callback afterwards.
        this.clickCallback = null;
        // In each of these colours, -1 means keep the layout's own look; the checks below skip it.
        this.backgroundColor = manager.config.backgroundColor;
        this.buttonTextColor = manager.config.buttonTextColor;
        this.buttonColor = manager.config.buttonColor;
        this.progressColor = manager.config.progressColor;

        // The layout and the view ids below are looked up by name in the app's package.
        int layoutId = context.getResources().getIdentifier("hrsdk_dialog_update", "layout", context.getPackageName());
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        setContentView(view);

        // 设置宽度和位置
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The dialog takes 70% of the screen width; for example, 1080 px gives 756 px.
        wl.width = (int) (ScreenUtil.getScreenWidth(context) * 0.7F);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        View closeButton = view.findViewById(ResourceIdResolver.getId(this.context, "hrsdk_ib_close"));
        ImageView ivTop = view.findViewById(ResourceIdResolver.getId(this.context, "hrsdk_iv_bg"));
        TextView versionTextView = view.findViewById(ResourceIdResolver.getId(this.context, "hrsdk_tv_title"));
        TextView updateTextView = view.findViewById(ResourceIdResolver.getId(this.context, "hrsdk_tv_size"));
        TextView descriptionTextView = view.findViewById(ResourceIdResolver.getId(this.context, "hrsdk_tv_description"));
        this.progressBar = view.findViewById(ResourceIdResolver.getId(this.context, "hrsdk_np_bar"));
        progressBar.setVisibility(View.VISIBLE);
        this.confirmButton = view.findViewById(ResourceIdResolver.getId(this.context, "hrsdk_btn_update"));
        // Tag 0 puts the button in download mode; onClick reads the tag to choose between starting
        // a download and installing.
        confirmButton.setTag(0x000);
        View lineView = view.findViewById(ResourceIdResolver.getId(this.context, "hrsdk_line"));

        // Both buttons share onClick, which tells them apart by view id.
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        if (this.backgroundColor != -1) {
            ivTop.setBackgroundResource(this.backgroundColor);
        }

        if (this.buttonTextColor != -1) {
            confirmButton.setTextColor(this.buttonTextColor);
        }

        if (this.buttonColor != -1) {
            // The same rounded shape, with a 3 dp corner radius, serves both the pressed state and
            // the default state.
            StateListDrawable stateListDrawable = new StateListDrawable();
            GradientDrawable pressedShape = new GradientDrawable();
            pressedShape.setColor(this.buttonColor);
            pressedShape.setCornerRadius(DensityUtil.dip2px(this.context, 3.0F));
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedShape);
            stateListDrawable.addState(new int[0], pressedShape);
            confirmButton.setBackgroundDrawable(stateListDrawable);
        }

        if (this.progressColor != -1) {
            progressBar.setReachedBarColor(this.progressColor);
            progressBar.setProgressTextColor(this.progressColor);
        }

        // The close button is hidden, and back and outside touches are blocked, so the user cannot
        // leave a forced update.
        if (this.forceUpdate) {
            // 强制更新不显示关闭按钮
            lineView.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            setOnKeyListener(new BackKeyListener(this));
            setCanceledOnTouchOutside(false);
        }

        // The version title is formatted into a string resource only when it is not empty.
        if (!TextUtils.isEmpty(manager.title)) {
            versionTextView.setText(String.format(context.getResources().getString(ResourceIdResolver.getString(this.context, "hrsdk_dialog_new")), manager.title));
        }

        // The description is set even when it is empty.
        descriptionTextView.setText(manager.description);
    }

    /**
     * 下载成功回调
     *
     * @param file 下载的文件
     * @see app.update.callback.DownloadCallback#onSuccess
     */
    @Override
    public void onSuccess(File file) {
        // Kept so that a later install click has the file to pass to the installer.
        this.apkFile = file;
        // Only forced mode switches the button to install mode; otherwise its tag stays 0.
        if (forceUpdate) {
            confirmButton.setTag(0x45F);
            confirmButton.setEnabled(true);
            confirmButton.setText(ResourceIdResolver.getString(this.context, "hrsdk_click_hint"));
        }
    }

    /**
     * 下载出错回调
     *
     * @param e 异常
     * @see app.update.callback.DownloadCallback#onError
     */
    @Override
    public void onError(Exception e) {
        //do nothing
    }

    /**
     * On click.
     *
     * @param v the v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIdResolver.getId(this.context, "hrsdk_ib_close")) {

            // 用户点击关闭按钮
            if (!forceUpdate) {
                dismiss();
            }
            if (clickCallback != null) {
                clickCallback.onResult(1);
            }
        } else if (id == ResourceIdResolver.getId(this.context, "hrsdk_btn_update")) {

            // 用户点击立即更新按钮或点击打开
            if ((int) confirmButton.getTag() == 0x45F) {
                // Install mode hands apkFile and the authority set by UpdateInfoRunnable to the
                // installer.
                ApkUtil.installApk(this.context, ResourceIdResolver.fileProviderAuthority, apkFile);
            } else {
                // In forced mode the button is disabled so that no second download starts;
                // onSuccess enables it again.
                if (forceUpdate) {
                    confirmButton.setEnabled(false);
                    confirmButton.setText(ResourceIdResolver.getString(this.context, "hrsdk_background_downloading"));
                }
                if (clickCallback != null) {
                    clickCallback.onResult(0);
                }
                // The click result is reported before the download service starts.
                context.startService(new Intent(context, DownloadService.class));
            }
        }
    }
}
