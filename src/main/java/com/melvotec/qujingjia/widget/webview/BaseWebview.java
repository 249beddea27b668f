/*
 * loadFailed links the client callbacks: onPageStarted clears it, a main-frame error sets it, and
 * onPageFinished reports success or failure from it together with the url. Page titles arrive
 * through the chrome client. Until setListerner is called, links load inside this view and status
 * and titles are dropped. The remaining methods wrap WebView calls one to one.
 */
package com.melvotec.qujingjia.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web view: JavaScript on, links stay inside, and the page's load state and title go
 * to the screen's callback.
 */
public class BaseWebview extends WebView {
    private WebviewCallback callback;
    private boolean loadFailed;

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DOM storage lets pages use localStorage and sessionStorage, which are off by default.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // false makes the WebView load the link itself in this view; true means the
                // callback dealt with it.
                return callback != null && callback.shouldOverrideUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset for each new page, so an error on an earlier page is not carried over.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for subresources such as images or scripts are ignored, so one broken
                // asset does not mark the page failed.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {
                    // onPageFinished fires even after an error, so the flag alone decides which
                    // status is sent.
                    callback.onStatusChanged(loadFailed ? WebviewStatus.WebviewLoadFailed : WebviewStatus.WebviewLoadSucessed, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (callback != null) {
                    callback.onTitleReceived(title);
                }
            }
        });
    }

    public void setListerner(WebviewCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    public void refreshPage() {
        reload();
    }

    public void release() {
        // After destroy the view cannot be used again, so this must be the last call made on it.
        removeAllViews();
        destroy();
    }

    public boolean canGoBackPage() {
        return canGoBack();
    }

    public void goBackPage() {
        goBack();
    }

    public String getCurUrl() {
        return getUrl();
    }
}
