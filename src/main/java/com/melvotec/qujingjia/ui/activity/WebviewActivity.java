/*
 * Hosts a BaseWebview that loads a url passed in the intent and exposes this activity's annotated
 * methods to page JavaScript as qjj. The view reports load status and page titles back through
 * WebviewCallback, which switches between the load-failed and content states. The JS bridge opens
 * login, real-name, payment and bidding screens, closes the activity, hands out the user token
 * only to pages whose origin matches a configured server, and caches whether the user is verified.
 * Results from the real-name screen (code 1) and the payment screen (code 2) update that cache or
 * reload the page with a refresh flag.
 */
package com.melvotec.qujingjia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.api.ApiParams;
import com.melvotec.qujingjia.api.base.ApiClientFactory;
import com.melvotec.qujingjia.api.base.ApiService;
import com.melvotec.qujingjia.model.bean.mine.UserDetailEntityResult;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;
import com.melvotec.qujingjia.ui.activity.home.PayMethodActivity;
import com.melvotec.qujingjia.ui.activity.home.RealNameActivity;
import com.melvotec.qujingjia.ui.activity.mine.WxauthActivity;
import com.melvotec.qujingjia.utils.JsonHelper;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.widget.webview.BaseWebview;
import com.melvotec.qujingjia.widget.webview.WebviewCallback;
import com.melvotec.qujingjia.widget.webview.WebviewStatus;

import java.io.IOException;
import java.util.concurrent.FutureTask;

import retrofit2.Call;

public class WebviewActivity extends NewLoadingBaseActivity implements WebviewCallback {
    private BaseWebview webView;//自定义的webview
    private String url;//传入的url
    private String title;//传入的标题

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity for the cast to succeed; the request code comes back to the
     * caller's onActivityResult.
     */
    public static void startForResult(Context context, String url, String title, int RequestCode) {
        Intent intent = new Intent();
        intent.setClass(context, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        ((Activity) context).startActivityForResult(intent, RequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read first, because setupWebView uses url and title.
        readIntentExtras();
        setupWebView();//设置webview
    }

    /**
     * Cached verification flag. Once true, isRealName skips the network call; a false value is
     * checked again on every call. A successful real-name result also sets it.
     */
    private boolean realNameChecked = false;
    /**
     * False only until the first onResume. The page therefore reloads on every later return to
     * this screen, but not on first display, where setupWebView has just loaded it.
     */
    private boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) {
            webView.refreshPage();
        } else {
            resumed = true;
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        // webView is null only if setupWebView has not run.
        if (webView != null) {
            webView.refreshPage();
        }
    }

    /***************************** 加载前服务 *****************************/

    /**
     * 1、读取传入的数据(初始化变量，读取上个页面传递过来的数据)
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
    }

    @Override
    public void initData() {
    }

    /***************************** 加载后服务 *****************************/

    /**
     * 2、设置页面，加载布局，给控件设置值
     */
    private void setupWebView() {
        this.setContentView(R.layout.ac_web);
        this.webView = (BaseWebview) this.findViewById(R.id.basewebview);
        this.webView.setListerner(this);//activity接收js回调
        webView.addJsInterface(this, "qjj");//js通过qjj.xxxx调用java方法

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);//设置页面标题
        }

        // Evaluated once, for the url from the intent; later page navigation does not change the
        // action bar.
        updateNavBar(url);
        if (!TextUtils.isEmpty(url)) {
            webView.loadPage(url);//加载传入的url
        }
    }

    private void updateNavBar(String mUrl) {
        // Plain substring test: a url such as "page?a=1&QjjNaviBarHide=true" hides the bar, and a
        // null or empty url keeps it visible.
        setActionBarVisible(TextUtils.isEmpty(mUrl) || !mUrl.contains("QjjNaviBarHide=true"));
    }

    @Override
    public void onStatusChanged(WebviewStatus status, String url) {
        // Any other status leaves the current loading state as it is.
        if (status == WebviewStatus.WebviewLoadFailed) {
            showLoadFailed("");//不显示提示文字
        } else if (status == WebviewStatus.WebviewLoadSucessed) {
            showContent();//主体显示
        }
    }


    @Override
    public boolean shouldOverrideUrl(String url) {
        // Every url is logged, and false is returned for all of them.
        Logger.logError(activityName, "url=" + url);
        return false;
    }

    @Override
    public void onTitleReceived(String title) {
        // An empty page title keeps the one set from the intent.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);//显示webview页面顶部的文字
        }
    }

    /*************************** ACTION服务 ***************************/

    @Override
    public void onDestroy() {
        // release runs after super.onDestroy, guarded because setupWebView may not have assigned
        // the view.
        super.onDestroy();
        if (this.webView != null) {
            this.webView.release();
        }
    }

    @Override
    protected void onBackClick() {
        if (this.webView != null) {
            // Back walks the page history first, and the activity finishes only when no earlier
            // page remains.
            if (this.webView.canGoBackPage()) {
                this.webView.goBackPage();//网页返回
            } else {
                finish();//activity返回
            }
        }
    }

    /**
     * 所有带@JavascriptInterface标签的方法向js暴露，js中使用qjj.xxx()调用
     * **/

    @JavascriptInterface
    public String getToken() {
        // Bridge methods are called on the WebView's JavaBridge thread, not the UI thread. The
        // FutureTask lets that thread wait on get() for a value computed on the UI thread. If the
        // call already happens on the UI thread, runOnUiThread runs the task at once, so get()
        // returns immediately.
        Logger.logError(activityName, "getToken()");
        // Only the app's own pages get the token. The page's url is read on the UI thread.
        FutureTask<String> pageUrl = new FutureTask<>(webView::getCurUrl);
        runOnUiThread(pageUrl);
        try {
            // Failure to read the url, including interruption, gives the same empty string as a
            // page on another origin.
            if (!isAppPage(pageUrl.get())) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        return UserManager.getInstance().getToken();
    }

    /** true when the url's scheme, host and port are those of one of the app's servers. */
    private static boolean isAppPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String origin = origin(url);
        return origin.equals(origin(ApiConfig.apiUrl)) || origin.equals(origin(ApiConfig.staticUrl))
                || origin.equals(origin(ApiConfig.shopStaticUrl));
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    @JavascriptInterface
    public void login() {
        Logger.logError(activityName, "login()");
        // Opened with an empty argument; when it returns, onResume reloads the page.
        WxauthActivity.startWxauth(this, "");
    }

    @JavascriptInterface
    public void realName(String userName, String idcard) {
        Logger.logError(activityName, "realName userName=" + userName + ",idcard=" + idcard);
        // Request code 1 routes the result to the real-name branch of onActivityResult.
        RealNameActivity.start(WebviewActivity.this, "", userName, idcard, 1);
    }

    @JavascriptInterface
    public boolean isRealName() {
        // The request uses a blocking execute, which runs on the bridge thread rather than the UI
        // thread, but the page's JavaScript waits for the boolean until the request finishes.
        if (!realNameChecked) {
            Logger.logInfo("qjj_network", "<------ make detail request ------>");
            ApiParams params = new ApiParams(ApiParams.Mode.GET_PARMS);
            params.put("token", UserManager.getInstance().getToken());
            ApiParams parms = params.build();
            ApiService mService = ApiClientFactory.createService(ApiConfig.apiUrl, ApiService.class, "1.0");
            Call<UserDetailEntityResult> call = mService.getUserDetail(parms);
            UserDetailEntityResult response = null;
            try {
                response = call.execute().body();
                Logger.logError("qjj_network", "onResponse:" + JsonHelper.getInstance().toJson(response));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // A failed request or empty body leaves the flag false, so the next call asks the
            // server again.
            if (response == null) {
                realNameChecked = false;
            } else if (TextUtils.isEmpty(response.getResult().getName()) || TextUtils.isEmpty(response.getResult().getIdcard())) {
                realNameChecked = false;
            } else {
                realNameChecked = true;
            }
        }
        Logger.logError(activityName, "isRealName = " + realNameChecked);
        return realNameChecked;
    }

    @JavascriptInterface
    public void openToPay(String orderType, String orderId, String amount, String payAmount, String outTradeNo, String token) {
        // Request code 2 makes onActivityResult reload the current page after a successful
        // payment.
        PayMethodActivity.startForResult(this, orderId, orderType, payAmount, amount, outTradeNo, 2);
    }

    @JavascriptInterface
    public void quit() {
        finish();//finish此Activity，后退
    }

    @JavascriptInterface
    public void payComplete() {
        // RESULT_OK reaches a caller that used startForResult.
        setResult(RESULT_OK);
        finish();
    }

    @JavascriptInterface
    public void goBidPriceActivity(String activityId) {
        BidPriceActivity.start(this, activityId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed screens change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String userName = data.getStringExtra("real_name");
                    String idcard = data.getStringExtra("idcard");
                    // Both extras must be non-empty before the cached flag is set.
                    if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(idcard)) {
                        realNameChecked = true;//实名认证完成
                    }
                }
                break;
            case 2:
                if (webView != null) {
                    // onActivityResult runs on the UI thread, so the WebView can be queried
                    // directly here.
                    String mUrl = webView.getCurUrl();
                    Logger.logError(activityName, "支付成功后 再次获取当前url=" + mUrl);
                    if (!TextUtils.isEmpty(mUrl)) {
                        // The flag is appended only once. For example, "order?id=5" becomes
                        // "order?id=5&clientRefresh=1", "order" becomes "order?clientRefresh=1",
                        // and a url that already contains the flag reloads unchanged.
                        webView.loadPage(mUrl.contains("clientRefresh=1") ? mUrl : mUrl + (mUrl.contains("?") ? "&" : "?") + "clientRefresh=1");//二次刷新页面
                    }
                }
                break;
            default:
                break;
        }
    }
}
