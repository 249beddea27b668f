/*
 * Lists the two outcomes BaseWebview passes to onStatusChanged when a page finishes.
 */
package com.melvotec.qujingjia.widget.webview;

public enum WebviewStatus {
    WebviewLoadFailed,
    WebviewLoadSucessed
}
