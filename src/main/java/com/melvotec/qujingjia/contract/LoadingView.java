/*
 * Declares the loading, content, error, message, empty and load-failure states a screen must show
 * when asked.
 */
package com.melvotec.qujingjia.contract;

/**
 * 带加载状态的视图
 */
public interface LoadingView extends BaseView {
    void showLoading();
    void hideLoading();
    void showContent();
    void showError(String message);
    void showMessage(String message);
    void showEmpty(String message);
    void showLoadFailed(String message);
}
