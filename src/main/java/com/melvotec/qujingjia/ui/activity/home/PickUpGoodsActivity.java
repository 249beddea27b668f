/*
 * Shows the goods for one activity and collects the real name and delivery address needed for
 * pickup, then hands off to payment. onCreate reads activityId and asks ActivityDetailPresenter to
 * load it. The result arrives in showFillAddress, which stores the FillAddressEntity and switches
 * the real-name and address rows between their empty and filled states. The address rows open
 * CreateAddressActivity and the real-name row opens RealNameActivity, both for result: a saved
 * address reloads the whole page, while a returned name is shown directly. Submit needs both rows
 * filled, then calls loadBillLading, and code 1 in onBillLadingResult opens PayMethodActivity and
 * closes this screen.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.home.PickUpGoodsView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.home.FillAddressEntity;
import com.melvotec.qujingjia.model.bean.home.UserAddress;
import com.melvotec.qujingjia.presenter.home.ActivityDetailPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.NumberFormatter;

public class PickUpGoodsActivity extends NewLoadingBaseActivity implements View.OnClickListener,
        PickUpGoodsView {

    /**
     * Read once from the intent. It is used both for loading the activity and for the real-name
     * screen.
     */
    private String activityId;

    private ActivityDetailPresenter presenter;
    private RelativeLayout realNameLayout;
    private TextView realNameHint;
    private TextView realNameText;
    private RelativeLayout noAddressLayout;         //缺省 地址编辑状态
    private LinearLayout addressLayout;
    private TextView consigneeText;
    private TextView phoneText;
    private TextView addressText;
    private SimpleDraweeView goodsIcon;
    private TextView goodsNameText;
    private TextView priceText;
    private TextView bidPriceText;
    private TextView bidPriceInteger;
    private TextView bidPriceDecimal;

    private TextView submitText;                    //提交信息形成订单

    /**
     * Stays null until showFillAddress runs, or when the entity has no address. In that case
     * CreateAddressActivity receives null.
     */
    private UserAddress userAddress; //保存地址用

    /**
     * Null until the first showFillAddress. While it is null, the real-name click and submit send
     * nothing.
     */
    private FillAddressEntity addressEntity; //订单实体

    public static void start(Context context, String activityId) {
        Intent intent = new Intent();
        intent.putExtra("activityId", activityId);
        intent.setClass(context, PickUpGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pick_up_goods);
        readIntentExtras();
        initViews();
        bindListeners();
        loadGoodsInfo();
    }

    private void loadGoodsInfo() {
        // Also called after an address is saved, so the whole page is redrawn from a fresh load,
        // not only the address row.
        presenter.loadActivity(UserManager.getInstance().getToken(), activityId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            activityId = intent.getStringExtra("activityId");
        }
    }

    private void initViews() {
        setTitle("提货");
        presenter = new ActivityDetailPresenter(this);
        realNameLayout = findViewById(R.id.ac_pick_up_goods_real_name_rl);
        realNameHint = findViewById(R.id.ac_pick_up_goods_real_name_hint_tv);
        realNameText = findViewById(R.id.ac_pick_up_goods_real_name_tv);
        noAddressLayout = findViewById(R.id.ac_pick_up_goods_no_address_rl);
        addressLayout = findViewById(R.id.ac_pick_up_goods_address_rl);
        consigneeText = findViewById(R.id.ac_pick_up_goods_consignee_tv);
        phoneText = findViewById(R.id.ac_pick_up_goods_phone_tv);
        addressText = findViewById(R.id.ac_pick_up_goods_address_tv);
        goodsIcon = findViewById(R.id.ac_pick_up_goods_small_icon);
        goodsNameText = findViewById(R.id.ac_pick_up_goods_name_tv);
        priceText = findViewById(R.id.ac_pick_up_goods_price_tv);
        bidPriceText = findViewById(R.id.ac_pick_up_goods_bid_price_tv1);
        bidPriceInteger = findViewById(R.id.ac_pick_up_goods_bid_price_tv21);
        bidPriceDecimal = findViewById(R.id.ac_pick_up_goods_bid_price_tv22);
        submitText = findViewById(R.id.ac_pick_up_goods_submit_tv);
    }

    private void bindListeners() {
        realNameLayout.setOnClickListener(this);
        noAddressLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        submitText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_pick_up_goods_address_rl:
            case R.id.ac_pick_up_goods_no_address_rl:
                // Both the empty and the filled address rows open the same editor with the current
                // userAddress and request code 10001.
                CreateAddressActivity.start(this, userAddress, 10001);
                break;

            case R.id.ac_pick_up_goods_real_name_rl:
                if (addressEntity != null) {
                    // Pre-fills the real-name screen with the entity's name and id card. Request
                    // code 10002 brings the confirmed name back to onActivityResult.
                    RealNameActivity.start(this, activityId, addressEntity.getUserName(), addressEntity.getIdcard(), 10002);
                }
                break;

            case R.id.ac_pick_up_goods_submit_tv:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // The filled state is read from view visibility rather than from the entity, so a name set
        // in onActivityResult counts without a reload.
        if (realNameText.getVisibility() != View.VISIBLE) {
            showToast("请先实名认证");
            return;
        }
        if (addressLayout.getVisibility() != View.VISIBLE) {
            showToast("请先添加收货地址");
            return;
        }

        // Without a loaded entity there is no getBillLadingId() value, so nothing is requested.
        if (addressEntity != null) {
            presenter.loadBillLading(UserManager.getInstance().getToken(), addressEntity.getBillLadingId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    loadGoodsInfo();
                    break;

                case 10002:
                    // Only an OK result that carries data updates the row. A canceled result
                    // leaves the hint and the clickable row as they were.
                    if (data != null) {
                        String realName = data.getStringExtra("real_name");
                        // Sets the same state that showFillAddress uses for a known name, so
                        // submitOrder's visibility check now passes.
                        realNameHint.setVisibility(View.GONE);
                        realNameText.setVisibility(View.VISIBLE);
                        realNameLayout.setEnabled(false);
                        realNameText.setText(realName);
                    }
                    break;
            }
        }
    }

    @Override
    public void showFillAddress(FillAddressEntity entity) {
        if (entity == null) {
            return;
        }
        addressEntity = entity;
        //是否实名认证
        if (!entity.isDoRealName()) {
            // When isDoRealName() is false, the entity's name is shown and the row is locked. When
            // it is true, the hint shows and the row stays clickable, which keeps submitOrder
            // blocked until a name returns.
            realNameHint.setVisibility(View.GONE);
            realNameText.setVisibility(View.VISIBLE);

            realNameLayout.setEnabled(false);
            realNameText.setText(entity.getUserName());
        } else {
            realNameHint.setVisibility(View.VISIBLE);
            realNameText.setVisibility(View.GONE);

            realNameLayout.setEnabled(true);
        }

        // Stored even when null, so the address editor opens empty for a new address.
        userAddress = entity.getUserAddress();
        //是否填写地址
        if (entity.getUserAddress() == null) {
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);

            consigneeText.setText(entity.getUserAddress().getConsignee());
            phoneText.setText(entity.getUserAddress().getPhone());
            // Area and address are joined with no separator between them.
            addressText.setText("地址：" + entity.getUserAddress().getArea() + entity.getUserAddress().getAddress());
        }

        goodsIcon.setImageURI(entity.getGoodsSmallIcon());
        goodsNameText.setText(entity.getGoodsName());
        priceText.setText(entity.getPirceThousand() + "元");
        bidPriceText.setText(NumberFormatter.format(null, entity.getBidedPrice()) +"元");
        // The formatted price is split at the dot. The part before it goes to the large integer
        // view, and the rest, with the dot put back, goes to the decimal view. For example,
        // "12.50" gives "12" and ".50元".
        String[] text = NumberFormatter.format(null, entity.getBidedPrice()).split("\\.");
        bidPriceInteger.setText(text[0]);
        bidPriceDecimal.setText("."+text[1]+"元");
    }

    @Override
    public void onBillLadingResult(CommonResult2 result) {
        // Only code 1 counts as success. Any other code hides the loader and shows the result's
        // message, and the user stays on this screen.
        if (result.getCode() == 1){
            // PayMethodActivity.start receives the getBillLadingId() value as outTradeNo and the
            // bid price, turned into a string, as amount. It therefore opens with an empty orderId
            // and uses the direct Wechat or bank path. finish() then removes this screen.
            PayMethodActivity.start(this,addressEntity.getBillLadingId(),addressEntity.getBidedPrice()+"");
            finish();
        }else {
            hideLoading();
            showToast(result.getMessage());
        }
    }
}
