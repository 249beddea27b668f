package com.melvotec.qujingjia.widget.webview;

public interface WebviewCallback {
    void onStatusChanged(WebviewStatus status, String url);

    /** true when the screen handled the link itself. */
    boolean shouldOverrideUrl(String url);

    void onTitleReceived(String title);
}
