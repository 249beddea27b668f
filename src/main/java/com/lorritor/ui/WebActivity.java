/*
 * Opens a WebView filling the screen for a URL and title passed as intent extras: createIntent
 * builds that intent, and onCreate reads both extras back, shows the title and loads the URL once
 * ApiClient has resolved it.
 */
package com.lorritor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorritor.ApiClient;

/** Shows a web page (the scan help) under its title. */
public class WebActivity extends Activity {

    /**
     * The extra keys "url" and "title" must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // With a plain WebViewClient, link navigation stays inside this WebView instead of going
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(ApiClient.INSTANCE.resolve(getIntent().getStringExtra("url")));
    }
}
