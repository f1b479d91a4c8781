/*
 * Base DialogFragment that shows the reward download prompt over a blurred view laid on the host
 * Activity. onCreate builds a BlurDialogHelper, onResume creates its blur view and adds it to the
 * Activity window, at once if the decor view is shown or else on the next pre-draw, and onDismiss
 * removes it again. onCreateView inflates the layout, makes the subclass the click handler for the
 * close, icon and download views, fills them from its AdInfo and makes the close view visible
 * after three seconds. Both onCreateView and onResume cast this to RewardDownloadDialog, so that
 * must be the concrete class.
 */
package app.reward.dialog;

import ads.common.util.ResourceIdResolver;

import adv.cache.MainThreadPoster;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import sdk.ad.core.video.model.AdInfo;

import com.brasaren.api.util.ApkUtil;
import com.brasaren.api.util.FileUtil;
import com.brasaren.api.video.blurdialog.HRVideoAdBlurView;

public abstract class BlurDialogFragmentBase extends DialogFragment {
    //模糊视图维持工具类
    public BlurDialogHelper blurHelper;
    /**
     * Set to true in onCreate; onStart clears the dialog's dim-behind flag only while this is
     * false.
     */
    public boolean blurReady;
    //用于保存该Fragment所依附的Activity
    public Activity activity;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Kept for the layout lookup in onCreateView and the width in onResume; it is also handed
        // to the helper when one already exists, as on a reattach.
        this.activity = activity;
        if (blurHelper != null) {
            blurHelper.activity = activity;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The helper keeps its own Activity reference, which onAttach refreshes and onDetach
        // clears.
        this.blurHelper = new BlurDialogHelper(getActivity());
        float downScaleFactor = 10.0F;
        if (downScaleFactor > 1.0F) {
            blurHelper.hideActionBar = true;
            if(blurHelper.blurView != null){
                blurHelper.blurView.setBlurRadius(2);
            }
            if(blurHelper.blurView!=null){
                blurHelper.blurView.setDownScaleFactor(downScaleFactor);
            }
            blurReady = true;
        } else {
            throw new IllegalArgumentException("Down scale must be strictly greater than 1.0. Found : " + downScaleFactor);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // With touch-outside and cancel both off, the dialog closes only through the close view's
        // click handler; getDialog is null when the fragment is not shown as a dialog.
        if(getDialog()!=null){
            getDialog().setCanceledOnTouchOutside(false);
            //2.设置为不可取消的
            getDialog().setCancelable(false);
        }
        // Any other subclass fails here with ClassCastException; the resolved ids are stored on
        // the subclass so its onClick can tell which view was tapped.
        RewardDownloadDialog rewardDownloadDialog = (RewardDownloadDialog)this;
        View view;
        if (activity != null) {
            // The layout id is looked up by resource name at run time, so the name must exist in
            // the app's resources.
            view =  layoutInflater.inflate(ResourceIdResolver.getResourceId(activity, "hrsdk_fullscreen_video_dialogfragment", "layout"), viewGroup, false);
        } else {
            view =  layoutInflater.inflate(-1, viewGroup, false);
        }
        //3.获取控件id
        rewardDownloadDialog.closeViewId = ResourceIdResolver.getId(rewardDownloadDialog.activity, "hrsdk_fullscreen_video_dialogFragment_switch");
        rewardDownloadDialog.imageViewId = ResourceIdResolver.getId(rewardDownloadDialog.activity, "hrsdk_fullscreen_video_dialogFragment_img");
        rewardDownloadDialog.downloadBtnId = ResourceIdResolver.getId(rewardDownloadDialog.activity, "hrsdk_fullscreen_video_dialogFragment_downloadBtn");
        int gameNameId = ResourceIdResolver.getId(rewardDownloadDialog.activity, "hrsdk_fullscreen_video_dialogFragment_gameName");
        int gameIntroduceId = ResourceIdResolver.getId(rewardDownloadDialog.activity, "hrsdk_fullscreen_video_dialogFragment_gameIntroduce");

        //4.查找控件
        TextView gameNameText = view.findViewById(gameNameId);
        TextView gameIntroduceText = view.findViewById(gameIntroduceId);
        ImageView imageView = view.findViewById(rewardDownloadDialog.imageViewId);
        Button downloadBtn = view.findViewById(rewardDownloadDialog.downloadBtnId);
        // All five views must exist in the inflated layout; a missing one makes the following
        // setText or setOnClickListener throw NullPointerException.
        TextView closeView = view.findViewById(rewardDownloadDialog.closeViewId);
        //5.设置点击监听
        closeView.setOnClickListener(rewardDownloadDialog);
        imageView.setOnClickListener(rewardDownloadDialog);
        downloadBtn.setOnClickListener(rewardDownloadDialog);
        //6.广告信息处理
        AdInfo adInfo = rewardDownloadDialog.adInfo;
        // Without AdInfo the name, introduction, icon and button keep their layout defaults.
        if (adInfo != null) {
            //6.1设置到弹窗上
            gameNameText.setText(adInfo.gameName);
            gameIntroduceText.setText(rewardDownloadDialog.adInfo.introduction);
            FileUtil.setImgByLocalFile(imageView, rewardDownloadDialog.adInfo.iconPath);
            //6.2判断是否安装所选的包名（判断该应用是否已经存在），存在替换为点开试玩
            if (ApkUtil.checkAppInstalled(rewardDownloadDialog.activity,rewardDownloadDialog.adInfo.packageName)) {
                downloadBtn.setText("点开试玩");
            }
        }
        //7.延时三秒显示
        MainThreadPoster.getInstance().handler.postDelayed(new ShowViewRunnable(rewardDownloadDialog, closeView), 3000);
        //8.监听返回键，防止软件退出
        if(rewardDownloadDialog.getDialog()!=null){
            // Together with setCancelable(false), this keeps Back from closing the dialog.
            rewardDownloadDialog.getDialog().setOnKeyListener(new BackKeyListener(rewardDownloadDialog));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null) {
            // Runs before super so the dismiss message is cleared while the dialog still exists.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (blurHelper != null) {
            // Dropped so the helper does not hold the Activity past detach; BlurViewAttacher
            // checks this for null before using it.
            blurHelper.activity = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (blurHelper != null) {
            // The blur view is removed from whatever parent it was added to and nulled, so the
            // next onResume builds a fresh one.
            HRVideoAdBlurView blurView = blurHelper.blurView;
            if(blurView!=null){
                ViewGroup parent = (ViewGroup) blurView.getParent();

                if (parent != null) {
                    parent.removeView(blurView);
                }
                blurHelper.blurView = null;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (blurHelper != null) {
            // A blur view is built when none exists yet, and always when the instance is retained.
            if (blurHelper.blurView == null || getRetainInstance()) {
                // If the decor view is not yet shown, BlurViewAttacher does the same two steps on
                // the first pre-draw pass instead.
                if (blurHelper.activity.getWindow().getDecorView().isShown()) {
                    blurHelper.createBlurView();
                    blurHelper.activity.getWindow().addContentView(blurHelper.blurView, blurHelper.layoutParams);
                } else {
                    ViewTreeObserver viewTreeObserver = blurHelper.activity.getWindow().getDecorView().getViewTreeObserver();
                    viewTreeObserver.addOnPreDrawListener(new BlurViewAttacher(blurHelper));
                }
            }

        }
        RewardDownloadDialog rewardDownloadDialog = (RewardDownloadDialog)this;
        if(rewardDownloadDialog.getDialog()!=null){
            //5.跟屏幕保持一致
            Window window = rewardDownloadDialog.getDialog().getWindow();
            if (window != null) {
                //设置宽高
                WindowManager.LayoutParams lp = window.getAttributes();
                if (activity != null) {
                    // Example: a display 1080 pixels wide gives (int)(1080 * 0.8) = 864 pixels;
                    // without an Activity the width stays unchanged.
                    lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8F);
                }
                //强制铺满
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                //透明背景
                window.setBackgroundDrawable(new ColorDrawable(0));
                // The edited attributes take effect on the window only through this call.
                window.setAttributes(lp);
            }
        }

    }

    @Override
    public void onStart() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // This runs before super.onStart, which shows the dialog, so the dim flag is already
            // cleared when it appears.
            if (!this.blurReady && dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        super.onStart();

    }
}
