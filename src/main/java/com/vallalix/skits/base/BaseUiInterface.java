package com.vallalix.skits.base;

/**
 * Common screen operations: toasts, a loading dialog, network state, and the empty, error, loading
 * and content page states.
 */
public interface BaseUiInterface {


    /**
     * 吐司
     */
    void toast(String message);

    /**
     * @param message         加载框文字
     * @param cancelable      是否可取消
     */
    void showLoadingDialog(String message, boolean cancelable);

    /**
     * @param touchcancles 是否触屏外时取消
     */
    void showLoadingDialog(boolean touchcancles);

    /**
     * 加载框文字 默认 加载…
     */
    void showLoadingDialog();

    /**
     * 取消加载框
     */
    void dismissLoadingDialog();

    /**
     * 获取网络连接状态
     */
    boolean getNetConnected();


    void showPageEmpty();

    void showPagError();

    void showPageLoading();

    void showPageContent();
}
