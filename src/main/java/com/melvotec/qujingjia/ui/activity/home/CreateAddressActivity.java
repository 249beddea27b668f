/*
 * Form screen for entering or editing a delivery address, started for a result so the caller
 * learns of a successful save. onCreate reads an optional UserAddress extra, binds views and
 * pre-fills the form from it, then wires the area row and the commit button. Tapping the area row
 * opens a popup with an AddressSelector, whose callback gets this activity. On commit the form is
 * validated and passed to AddressPresenter, which answers through onAddressSaved. The popup is
 * dismissed on stop and destroy, and back first closes an open popup.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.home.AddressSaveView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.home.UserAddress;
import com.melvotec.qujingjia.presenter.home.AddressPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.widget.QddEditText;
import com.melvotec.qujingjia.widget.address.AddressSelector;
import com.melvotec.qujingjia.widget.address.PopupHelper;

public class CreateAddressActivity extends NewLoadingBaseActivity implements View.OnClickListener,
        AddressSaveView {
    /**
     * Name, phone and detail fields; their text is trimmed before it is submitted.
     */
    private QddEditText nameEdit;
    private QddEditText mobileEdit;
    private LinearLayout addressContainer;
    /**
     * Package-visible along with addressResultText, popupHelper, addressSelector and areaIds, so
     * helper classes in this package holding the activity can reach them.
     */
    TextView addressSelectorText;
    TextView addressResultText;
    private QddEditText detailEdit;
    private Button commitButton;
    private UserAddress userAddress;
    private View dottedLine1;
    private View dottedLine2;
    private View dottedLine3;
    PopupHelper popupHelper;
    AddressSelector addressSelector;
    /**
     * Area ids chosen in the selector; when empty, submit falls back to the ids of the address
     * being edited.
     */
    String areaIds;
    private AddressPresenter presenter;

    /**
     * The context must be an Activity, since it is cast to call startActivityForResult; a
     * non-Activity context throws ClassCastException.
     */
    public static void start(Context context, UserAddress userAddress, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("userAddress", userAddress);
        intent.setClass(context, CreateAddressActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_create_address);
        readIntent();
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        commitButton.setOnClickListener(this);
        addressContainer.setOnClickListener(this);
    }

    /**
     * Leaves userAddress null when no extra is present, which keeps the form empty and marks a new
     * address.
     */
    private void readIntent() {
        if (getIntent().getSerializableExtra("userAddress") != null){
            userAddress = (UserAddress) getIntent().getSerializableExtra("userAddress");
        }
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

    /**
     * Requires userAddress and the views to be set; the selector prompt is cleared so that only
     * the saved area text shows.
     */
    private void fillForm() {
        nameEdit.setText(userAddress.getConsignee());
        mobileEdit.setText(userAddress.getPhone());
        addressResultText.setText(userAddress.getArea());
        addressResultText.setVisibility(View.VISIBLE);
        addressSelectorText.setText("");
        detailEdit.setText(userAddress.getAddress());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed on every stop, whether or not it is showing, so the popup does not outlive the
        // visible screen.
        if(popupHelper != null){
            popupHelper.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupHelper!=null&&popupHelper.isShowing()){
            popupHelper.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open area popup first; only a second press leaves the screen.
        if (popupHelper!=null&&popupHelper.isShowing()){
            popupHelper.dismiss();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Builds a new popup, selector and callback on every tap, replacing the previous popupHelper
     * reference.
     */
    private void showAddressSelector(){
        View popView = View.inflate(this, R.layout.address_selector_dialog, null);
        // The cancel icon's listener also gets the activity, so it can reach popupHelper.
        popView.findViewById(R.id.iv_cancel).setOnClickListener(new AddressPopupToggleListener(this));
        addressSelector = (AddressSelector) popView.findViewById(R.id.as_selector);
        addressSelector.setCallback(new CreateAddressSelectListener(this));
        popupHelper = new PopupHelper(this, popView);
        popupHelper.show();
    }

    private void initViews() {
        setTitle("填写收货地址");
        presenter = new AddressPresenter(this);
        nameEdit = (QddEditText) findViewById(R.id.et_name);
        mobileEdit = (QddEditText) findViewById(R.id.et_mobile);
        addressContainer = (LinearLayout) findViewById(R.id.ll_address_container);
        addressSelectorText = (TextView) findViewById(R.id.tv_address_selector);
        addressResultText = (TextView) findViewById(R.id.tv_address_result);
        detailEdit = (QddEditText) findViewById(R.id.et_detail);
        commitButton = (Button) findViewById(R.id.address_commit);
        dottedLine1 = findViewById(R.id.dotted_line1);
        dottedLine2 = findViewById(R.id.dotted_line2);
        dottedLine3 = findViewById(R.id.dotted_line3);
        dottedLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dottedLine3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Must run after the findViewById calls, and readIntent must come first in onCreate,
        // because fillForm writes into these views from userAddress.
        if (userAddress!=null){
            fillForm();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own toast and
     * returns false.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(nameEdit.getText())) {
            Toast.makeText(this, R.string.create_address_info_name_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mobileEdit.getText())) {
            Toast.makeText(this, R.string.create_address_info_mobile_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Phone must be exactly 11 characters and begin with 1: an 11-character entry starting
        // with 1 passes, while 10 characters or a leading 2 fails.
        if (mobileEdit.getText().length() != 11||!mobileEdit.getText().toString().startsWith("1")) {
            Toast.makeText(this, R.string.create_address_info_mobile_wrong, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Area text equal to the view's hint counts as not chosen, as does empty text.
        if (TextUtils.isEmpty(addressResultText.getText())||TextUtils.equals(addressResultText.getText(),addressResultText.getHint())) {
            Toast.makeText(this, R.string.create_address_info_city_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(detailEdit.getText())) {
            Toast.makeText(this, R.string.create_address_info_detail_empty, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_address_container:
                showAddressSelector();
                break;
            case R.id.address_commit:
                if (validateForm()) {
                    // Prefer newly selected area ids, else those of the address being edited
                    String areaId = "";
                    if (TextUtils.isEmpty(areaIds)) {
                        if (userAddress != null) {
                            areaId = userAddress.getAreaIds();
                        }
                    } else {
                        areaId = areaIds;
                    }
                    // The user id comes from UserManager, not from the form; the area text sent is
                    // what addressResultText shows.
                    presenter.submitAddress(nameEdit.getText().toString().trim(),
                            mobileEdit.getText().toString().trim(),
                            UserManager.getInstance().getUserId(),
                            areaId,
                            addressResultText.getText().toString().trim(),
                            detailEdit.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void onAddressSaved(CommonResult2 result) {
        // Result code 1 means success: RESULT_OK reaches the caller that used start, and the
        // screen closes; any other code shows the server's message and keeps the form open.
        if (result.getCode() == 1){
            showToast("收货地址保存成功！");
            setResult(RESULT_OK);
            finish();
        }else {
            showToast(result.getMessage());
        }
    }
}
