package com.melvotec.qujingjia.business.verify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Stand-in for the captcha SDK's popup: shows the captcha script from the "jsurl" extra in a web
 * view. The script reports through the "verify" JS object: onVerified(ticket, randstr) returns
 * RESULT_OK with "ticket" and "randstr"; onCancel() returns RESULT_CANCELED.
 */
public class VerifyPopupActivity extends Activity {

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "verify");
        String jsurl = getIntent().getStringExtra("jsurl");
        webView.loadDataWithBaseURL(jsurl, "<html><body><script src=\"" + jsurl + "\"></script></body></html>",
                "text/html", "utf-8", null);
    }

    @JavascriptInterface
    public void onVerified(String ticket, String randstr) {
        Intent data = new Intent();
        data.putExtra("ticket", ticket);
        data.putExtra("randstr", randstr);
        setResult(RESULT_OK, data);
        finish();
    }

    @JavascriptInterface
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
