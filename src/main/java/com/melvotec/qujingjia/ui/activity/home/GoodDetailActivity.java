/*
 * Shows a product's specification page as HTML in a WebView. onCreate reads activityId, sets up
 * the presenter and WebView, then asks ActivityPresenter for the content, which it returns through
 * showGoodDetail; a retry repeats the request.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.home.ActivityView;
import com.melvotec.qujingjia.presenter.home.ActivityPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

public class GoodDetailActivity extends NewLoadingBaseActivity implements ActivityView {
    private WebView webView;
    private ActivityPresenter presenter;
    private String activityId;

    public static void start(Context context, String activityId) {
        Intent intent = new Intent();
        intent.putExtra("activityId",activityId);
        intent.setClass(context, GoodDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_good_detail);
        readIntent();
        initViews();
        bindListeners();
        loadDetail();
    }

    private void loadDetail() {
        presenter.loadActivity(activityId);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent!=null){
            activityId = intent.getStringExtra("activityId");
        }
    }

    @Override
    public void initData() {

    }

    private void initViews() {
        setTitle("产品规格参数");
        presenter = new ActivityPresenter(this);
        webView = (WebView) findViewById(R.id.ac_good_detail_webview);
        // Sets UTF-8 as the WebView's default text encoding.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
    }

    private void bindListeners() {

    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        loadDetail();
    }

    @Override
    public void showGoodDetail(String content) {
        // Empty or null content leaves the WebView as it was.
        if (!TextUtils.isEmpty(content)){
            // No base URL is given, so relative links in the HTML have nothing to resolve against.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }
}
