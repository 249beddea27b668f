/*
 * Lets the user pay through Wechat or a bank web page and reports the outcome to the caller as an
 * activity result. onCreate reads the extras, builds the views and the PaymentPresenter, then asks
 * for the channel list, which arrives in showPayTypes and fills the RecyclerView. Choosing Wechat
 * either prepares a direct payment when no orderId was passed, or submits the order. An entity
 * reaching onPayPrepared becomes a PayReq sent to the Wechat app, and onResume finishes with
 * RESULT_OK once WXPayEntryActivity's shared success flag is set. Choosing the bank opens a
 * WebviewActivity, and an OK result from it ends this screen the same way.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.e.adapters.BaseRecyclerAdapter;
import com.melvotec.qujingjia.adapter.home.PayChannelAdapter;
import com.melvotec.qujingjia.contract.home.PayMethodView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.home.PayChannel;
import com.melvotec.qujingjia.model.bean.home.WechatPrepareEntity;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.presenter.home.PaymentPresenter;
import com.melvotec.qujingjia.ui.activity.WebviewActivity;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.Logger;
import com.melvotec.qujingjia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Objects;

public class PayMethodActivity extends NewLoadingBaseActivity implements View.OnClickListener, PayMethodView, BaseRecyclerAdapter.OnItemClickListener {
    //微信
    private IWXAPI wxApi;
    private PayReq payReq;

    private String orderType;//接口要用
    private String amount;
    private String orderId;
    private String payAmount;
    private String outTradeNo;//接口要用
    private String bankcard;
    /**
     * Only the Wechat choices set this field. onResume finishes the screen only while it equals
     * "Wechat", and a later bank choice does not reset it.
     */
    private String payType;

    private LinearLayout wechatLayout;              //微信付款

    private LinearLayout bankLayout;                //银行卡付款
    private RecyclerView channelList;

    private PaymentPresenter payPresenter;
    private PayChannelAdapter channelAdapter;

    /**
     * Entry without orderId, orderType or payAmount; orderId stays empty, so a Wechat choice goes
     * straight to prepareWechatPay.
     */
    public static void start(Context context, String outTradeNo, String amount) {
        Intent intent = new Intent();
        intent.putExtra("outTradeNo", outTradeNo);
        intent.putExtra("amount", amount);
        intent.setClass(context, PayMethodActivity.class);
        context.startActivity(intent);
    }

    //公共方法----------------------------------------------------------------------start---------------------

    /**
     * @param context         上下文
     * @param orderId         订单id
     * @param orderType       订单类型
     * @param payAmount       订单支付金额
     * @param amount
     * @param outTradeNo
     * @param requestCode
     */
    public static void startForResult(Context context, String orderId, String orderType, String payAmount, String amount, String outTradeNo, int requestCode) {
        // The context is cast to Activity so startActivityForResult can be used, so callers must
        // pass an Activity. The answer comes back through this screen's setResult calls.
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("payAmount", payAmount);
        intent.putExtra("amount", amount);
        intent.putExtra("outTradeNo", outTradeNo);
        intent.setClass(context, PayMethodActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    //公共方法----------------------------------------------------------------------end------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pay_method);
        // Extras must be read before any click because the handlers and URLs use these fields.
        // initViews must run before detachPresenter because it creates payPresenter.
        readIntentExtras();
        initViews();
        bindListeners();
        detachPresenter();
    }

    // 请求支付渠道列表
    private void detachPresenter() {
        // Asks the presenter for the channel list. onRetryClick calls this again after a failed
        // page load.
        payPresenter.loadPayChannels();
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading map to the base class's dialog loader, while the page
        // variants below use the base showLoading and hideLoading, so the two view calls drive
        // different indicators.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showPageLoading() {
        super.showLoading();
    }

    @Override
    public void hidePageLoading() {
        super.hideLoading();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra leaves these two null when the caller did not pass them, unlike the
            // three below.
            outTradeNo = intent.getStringExtra("outTradeNo");
            amount = intent.getStringExtra("amount");

            // start() passes none of these three; they go into the bank URL as empty values.
            orderId = Objects.toString(intent.getStringExtra("orderId"), "");
            orderType = Objects.toString(intent.getStringExtra("orderType"), "");
            payAmount = Objects.toString(intent.getStringExtra("payAmount"), "");
            bankcard = intent.getStringExtra("bankcard");
        }
    }

    private void initViews() {
        setTitle("选择支付方式");
        payPresenter = new PaymentPresenter(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wechatLayout = findViewById(R.id.ac_pay_method_wechat_ll);

        bankLayout = findViewById(R.id.ac_pay_method_bank_ll);
        channelList = findViewById(R.id.ac_pay_method_channel_rv);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        channelList.setLayoutManager(manager);
        channelAdapter = new PayChannelAdapter(this);
        // Row taps go to onItemClick, which repeats the Wechat and bank actions of the two fixed
        // layouts in onClick.
        channelAdapter.setOnItemClickListener(this);
        channelList.setAdapter(channelAdapter);
    }

    private void bindListeners() {
        wechatLayout.setOnClickListener(this);

        bankLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paySucceeded is a static flag shared with WXPayEntryActivity. It is cleared before
        // finishing, so a later payment screen does not finish on an old success. The check runs
        // on every resume, including the return from the Wechat app.
        if ("Wechat".equals(payType) && WXPayEntryActivity.paySucceeded) {
            WXPayEntryActivity.paySucceeded = false;
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_pay_method_wechat_ll:
                payType = "Wechat";
                // An empty orderId, as produced by start(), prepares a Wechat payment from
                // outTradeNo and amount alone. Otherwise the full order is submitted with payType
                // "Wechat" and an empty seventh argument.
                if (TextUtils.isEmpty(orderId)) {
                    payPresenter.prepareWechatPay(outTradeNo, "1", UserManager.getInstance().getToken(), amount);
                } else {
                    payPresenter.submitPayment(orderId, orderType, payType, UserManager.getInstance().getToken(), payAmount, amount, "", outTradeNo);
                }
                break;

            case R.id.ac_pay_method_bank_ll:
                // The URL is built by plain concatenation. When the screen was opened through
                // start(), orderId, orderType and payAmount appear here as empty values. Request
                // code 10001 is the one onActivityResult checks.
                String url = ApiConfig.apiUrl + "user/pay/wappay?orderId=" + orderId + "&type=Liant&orderType=" + orderType + "&amount=" + amount + "&token=" + UserManager.getInstance().getToken() + "&payAmount=" + payAmount + "&outTradeNo=" + outTradeNo;
                WebviewActivity.startForResult(this, url, null, 10001);
                break;
        }
    }


    private void launchWechatPay(WechatPrepareEntity entity) {
        // Each failed check shows a toast and returns without sending anything, leaving payType as
        // "Wechat" so a later resume still checks the flag.
        if (!wxApi.isWXAppInstalled()) {
            showToast("未安装微信");
            return;
        }

        // Payment is attempted only when the installed app reports a supported API level of at
        // least this constant.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            showToast("当前版本不支持支付功能");
            return;
        }

        payReq = new PayReq();
        payReq.appId = entity.getAppid();
        payReq.partnerId = entity.getPartnerid();
        payReq.prepayId = entity.getPrepayid();
        payReq.nonceStr = entity.getNoncestr();
        // PayReq carries the timestamp as a string, so the entity's value is converted with
        // String.valueOf.
        payReq.timeStamp = String.valueOf(entity.getTimestamp());
        payReq.packageValue = entity.getPackageX();
        payReq.sign = entity.getSign();
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The boolean is only logged. Whether the payment succeeded is read later from
        // WXPayEntryActivity.paySucceeded in onResume.
        boolean result = wxApi.sendReq(payReq);
        Logger.logError(BaseActivity.activityName, "result=" + result);
    }

    @Override
    public void showPayTypes(List<PayChannel> list) {
        if (channelAdapter != null) {
            channelAdapter.setData(list);
        }
    }

    @Override
    public void onPayPrepared(WechatPrepareEntity entity) {
        // A null entity is ignored, so no payment starts and no message is shown.
        if (entity != null) {
            launchWechatPay(entity);
        }
    }

    @Override
    protected void onBackClick() {
        // For orderType "Jifen", going back reports RESULT_OK even without a payment. For other
        // types no result is set here, so the caller gets whatever was set before or the platform
        // default.
        if ("Jifen".equals(orderType)) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Applies the same rule as onBackClick to the system back key. Calling finish() directly
        // replaces the default back handling.
        if ("Jifen".equals(orderType)) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both bank paths open WebviewActivity with 10001, so an OK from it ends this screen with
        // -1, which is RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                setResult(-1);
                finish();
            }
        }
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        // Reloads the channel list after the base class's own retry handling.
        detachPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (channelAdapter != null) {
            PayChannel channel = channelAdapter.getItem(position);
            // The channel comes from the adapter's current data. Types other than "Wechat" and
            // "Liant" fall through with no action.
            switch (channel.getType()) {
                case "Wechat":
                    payType = "Wechat";
                    if (TextUtils.isEmpty(orderId)) {
                        payPresenter.prepareWechatPay(outTradeNo, "1", UserManager.getInstance().getToken(), amount);
                    } else {
                        payPresenter.submitPayment(orderId, orderType, payType, UserManager.getInstance().getToken(), payAmount, amount, "", outTradeNo);
                    }
                    break;
                case "Liant":
                    // Uses the same URL and request code as the bank layout in onClick, so the
                    // result handling is shared.
                    String url = ApiConfig.apiUrl + "user/pay/wappay?orderId=" + orderId + "&type=Liant&orderType=" + orderType + "&amount=" + amount + "&token=" + UserManager.getInstance().getToken() + "&payAmount=" + payAmount + "&outTradeNo=" + outTradeNo;
                    WebviewActivity.startForResult(this, url, null, 10001);
                    break;
            }
        }
    }
}
