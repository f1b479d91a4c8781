package app.update.callback;

/**
 * Button click callback.
 */

public interface ClickCallback {

    /**
     * 回调 result 0：用户点击确定按钮  1：用户点击关闭按钮
     *
     * @param result 点击结果
     */
    void onResult(int result);
}
