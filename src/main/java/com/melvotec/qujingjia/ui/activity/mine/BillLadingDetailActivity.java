/*
 * Shows one bill of lading, fetched through BillLadingPresenter for the current user and the id
 * passed in the launching intent. The fetch runs in onResume rather than onCreate, so the screen
 * reloads every time it comes back to the foreground. The presenter then calls showBillLading,
 * which stores the result and fills the views. The order status decides the status text, the time
 * shown under it and whether the pay bar is visible. Both click actions work only on the stored
 * result, so they do nothing until the first load has arrived.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.mine.BillLadingView;
import com.melvotec.qujingjia.model.bean.home.BillLading;
import com.melvotec.qujingjia.presenter.BillLadingPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.ui.activity.home.PayMethodActivity;
import com.melvotec.qujingjia.utils.NumberFormatter;

/**
 * 提货单详情
 */
public class BillLadingDetailActivity extends NewLoadingBaseActivity implements BillLadingView, View.OnClickListener {
    private SimpleDraweeView goodsIcon;
    private TextView goodsNameTv;
    private TextView goodsPriceTv;
    private TextView bidPriceTv;
    private TextView consigneeTv;
    private TextView phoneTv;
    private TextView addressTv;
    private TextView billLadingIdTv;
    private TextView billTimeTv;
    private TextView payTimeTv;
    private TextView payAmountTv;
    private TextView sendTimeTv;
    private TextView expressCompanyTv;
    private TextView expressIdTv;
    private TextView expressIdCopyTv;
    private RelativeLayout payLayout;
    private TextView payButton;
    private TextView orderStatusTimeTv;
    private View dottedLine1;
    private View dottedLine2;
    private View dottedLine3;
    private View dottedLine4;
    private View dottedLine5;


    private BillLadingPresenter presenter;
    private TextView orderStatusDescTv;
    /**
     * Id of the bill to show, read once from the launch intent; stays null if the extra is absent.
     */
    private String billLadingId;
    /**
     * Last non-null result passed to showBillLading; the copy and pay handlers depend on it being
     * set.
     */
    private BillLading billLading;


    /**
     * The extra key here must match the one readArguments reads, or the screen loads with a null
     * id.
     */
    public static void start(Context context, String billLadingId){
        Intent intent = new Intent();
        intent.putExtra("billLadingId",billLadingId);
        intent.setClass(context, BillLadingDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bill_lading_detail);
        readArguments();
        initViews();
        setListeners();
    }

    /**
     * Reloading on every resume refreshes the status and pay bar after returning from
     * PayMethodActivity; it relies on the presenter having been created in onCreate through
     * initViews.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
    }

    private void loadDetail() {
        presenter.getBillLadingDetail(UserManager.getInstance().getUserId(),billLadingId);
    }

    private void readArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            billLadingId = intent.getStringExtra("billLadingId");
        }
    }

    @Override
    public void initData() {

    }

    /**
     * The presenter is created here, so initViews must run before the first onResume triggers
     * loadDetail.
     */
    private void initViews() {
        setTitle("提货单");
        presenter = new BillLadingPresenter(this);
        orderStatusDescTv = (TextView)findViewById(R.id.ac_bill_lading_detail_order_status_desc_tv);
        orderStatusTimeTv = (TextView)findViewById(R.id.ac_bill_lading_detail_order_status_time_tv);
        goodsIcon = (SimpleDraweeView)findViewById(R.id.ac_bill_lading_detail_goods_small_icon);
        goodsNameTv = (TextView)findViewById(R.id.ac_bill_lading_detail_goods_name_tv);
        goodsPriceTv = (TextView)findViewById(R.id.ac_bill_lading_detail_goods_price_tv);
        bidPriceTv = (TextView)findViewById(R.id.ac_bill_lading_detail_bid_price_tv);
        consigneeTv = (TextView)findViewById(R.id.ac_bill_lading_detail_consignee_tv);
        phoneTv = (TextView)findViewById(R.id.ac_bill_lading_detail_phone_tv);
        addressTv = (TextView)findViewById(R.id.ac_bill_lading_detail_address_tv);
        billLadingIdTv = (TextView)findViewById(R.id.ac_bill_lading_detail_bill_lading_id_tv);
        billTimeTv = (TextView)findViewById(R.id.ac_bill_lading_detail_bill_time_tv);
        payTimeTv = (TextView)findViewById(R.id.ac_bill_lading_detail_pay_time_tv);
        payAmountTv = (TextView)findViewById(R.id.ac_bill_lading_detail_pay_amount_tv);
        sendTimeTv = (TextView)findViewById(R.id.ac_bill_lading_detail_send_time_tv);
        expressCompanyTv = (TextView)findViewById(R.id.ac_bill_lading_detail_express_company_tv);
        expressIdTv = (TextView)findViewById(R.id.ac_bill_lading_detail_express_id_tv);
        expressIdCopyTv = (TextView)findViewById(R.id.ac_bill_lading_detail_express_id_copy_tv);
        payLayout = (RelativeLayout)findViewById(R.id.ac_bill_lading_detail_pay_rl);
        payButton = (TextView)findViewById(R.id.ac_bill_lading_detail_pay_tv);
        dottedLine1 = findViewById(R.id.dotted_line1);
        dottedLine2 = findViewById(R.id.dotted_line2);
        dottedLine3 = findViewById(R.id.dotted_line3);
        dottedLine4 = findViewById(R.id.dotted_line4);
        dottedLine5 = findViewById(R.id.dotted_line5);
        // A software layer makes each dotted line draw without hardware acceleration.
        dottedLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine4.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine5.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void setListeners() {
        payButton.setOnClickListener(this);
        expressIdCopyTv.setOnClickListener(this);
    }


    /**
     * A null result is ignored, leaving both the views and the stored billLading as they were.
     */
    @Override
    public void showBillLading(BillLading data) {
        if(data == null){
            return;
        }
        billLading = data;
        int orderStatus = data.getOrderStatus();
        // Each status shows the time that belongs to it: 1 bill time, 2 pay time, 3 send time, 4
        // sign time, 5 cancel time. Only status 1 makes the pay bar visible. Any other value
        // leaves the description, pay bar and time as they were.
        switch (orderStatus){
            case 1:
                orderStatusDescTv.setText("已申请提货，等待支付货款");
                payLayout.setVisibility(View.VISIBLE);
                orderStatusTimeTv.setText(billLading.getBillTime());
                break;
            case 2:
                orderStatusDescTv.setText("已支付，等待发货");
                payLayout.setVisibility(View.GONE);
                orderStatusTimeTv.setText(billLading.getPayTime());
                break;
            case 3:
                orderStatusDescTv.setText("已发货(" + billLading.getExpressCompany() + " " + billLading.getExpressId() + ")");
                payLayout.setVisibility(View.GONE);
                orderStatusTimeTv.setText(billLading.getSendTime());
                break;
            case 4:
                orderStatusDescTv.setText("快递已签收");
                payLayout.setVisibility(View.GONE);
                orderStatusTimeTv.setText(billLading.getSignTime());
                break;
            case 5:
                orderStatusDescTv.setText("提货申请已取消，如有疑问，请联系客服");
                payLayout.setVisibility(View.GONE);
                orderStatusTimeTv.setText(billLading.getCancelTime());
                break;
        }
        goodsIcon.setImageURI(billLading.getGoodsSmallIcon());
        goodsNameTv.setText(billLading.getGoodsName());
        // The goods price is shown as the raw string plus the unit. The bid price is converted
        // with String.valueOf and passed to NumberFormatter with 2 as its second argument.
        goodsPriceTv.setText(billLading.getPirceThousand() + "元");
        bidPriceTv.setText(NumberFormatter.format(String.valueOf(billLading.getBidedPrice()),2)+"元");
        consigneeTv.setText(billLading.getConsignee());
        phoneTv.setText(billLading.getPhone());
        // Area and address are joined with no separator between them.
        addressTv.setText("地址："+billLading.getArea()+billLading.getAddress());
        billLadingIdTv.setText(billLading.getBillLadingId());
        // Each time field is set only when non-empty, so an empty value keeps whatever the view
        // already held, from the layout or an earlier load.
        if(!TextUtils.isEmpty(billLading.getBillTime())) {
            billTimeTv.setText(billLading.getBillTime());
        }
        if(!TextUtils.isEmpty(billLading.getPayTime())) {
            payTimeTv.setText(billLading.getPayTime());
        }
        // Only the exact string "0.00" is suppressed. A value such as "0" or "0.0" is still shown
        // with the unit.
        if(!"0.00".equals(billLading.getPayAmount())) {
            payAmountTv.setText(billLading.getPayAmount() + "元");
        }
        if(!TextUtils.isEmpty(billLading.getSendTime())) {
            sendTimeTv.setText(billLading.getSendTime());
        }
        // Without an express id the copy button is hidden, so copying is reachable only when there
        // is an id to copy.
        if(!TextUtils.isEmpty(billLading.getExpressCompany())) {
            expressCompanyTv.setText( billLading.getExpressCompany());
        }else{
            expressCompanyTv.setText("- -");
        }
        if(!TextUtils.isEmpty(billLading.getExpressId())) {
            expressIdTv.setText( billLading.getExpressId());
            expressIdCopyTv.setVisibility(View.VISIBLE);
        }else{
            expressIdTv.setText("- -");
            expressIdCopyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_bill_lading_detail_express_id_copy_tv:
                if (billLading != null) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the stored express id as plain text with no label.
                    ClipData myClip = ClipData.newPlainText(null, billLading.getExpressId());
                    cm.setPrimaryClip(myClip);
                    showToast("复制成功");
                }
                break;
            case R.id.ac_bill_lading_detail_pay_tv:
                if (billLading != null) {
                    // The amount passed on uses plain string concatenation of the bid price, not
                    // the two-decimal text shown on screen.
                    PayMethodActivity.start(this, billLading.getBillLadingId(), "" + billLading.getBidedPrice());
                }
                break;
        }
    }
}
