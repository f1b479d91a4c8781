package app.update.ui;

import app.update.callback.DownloadCallback;
import app.update.download.DownloadTaskBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新弹窗相关配置
 */

public class UpdateConfig {

    /**
     * 当前下载任务
     */
    public DownloadTaskBase downloadTask;
    /**
     * 请求码
     */
    public int requestCode = 1011;
    /**
     * 显示弹窗
     */
    public boolean dialogEnabled = true;
    /**
     * 下载进度监听
     */
    public List<DownloadCallback> listeners = new ArrayList<>();
    /**
     * 自动关闭
     */
    public boolean autoDismiss = true;
    /**
     * 显示进度
     */
    public boolean showProgress = true;
    /**
     * 是否忽略返回键，构造dialog的时候需用到
     */
    public boolean ignoreBack = false;
    /**
     * 顶部背景图片资源
     */
    public int backgroundColor = -1;
    /**
     * 按钮背景颜色
     */
    public int buttonColor = -1;
    /**
     * 按钮文本颜色
     */
    public int buttonTextColor = -1;
    /**
     * 进度文本和进度条颜色
     */
    public int progressColor = -1;
}
