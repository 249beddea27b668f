/*
 * A dialog that collects an ID card number before bidding. On confirm it trims the input and
 * rejects empty text or any length other than 18 with a toast. It then asks IdcardSuffixPresenter
 * to verify the number for the current user. The presenter answers through the BidPriceView
 * callbacks: the loading methods drive the host activity's spinner, and onPriceResult closes the
 * dialog only on code 1. Any other code leaves the dialog open so the user can correct the input.
 */
package com.melvotec.qujingjia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.home.BidPriceView;
import com.melvotec.qujingjia.presenter.home.IdcardSuffixPresenter;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;

public class IdCardDialog extends Dialog implements View.OnClickListener, BidPriceView {
    private Context context;
    private View bgView;
    private LinearLayout containerLayout;
    private TextView titleTv;
    private TextView messageTv;
    private EditText idCardInput;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Built in the constructor with this dialog as its view, so results can arrive while the
     * dialog is showing.
     */
    private IdcardSuffixPresenter presenter;

    public IdCardDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        presenter = new IdcardSuffixPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_id_card);
        bgView = findViewById(R.id.bg_view);
        containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        titleTv = (TextView) findViewById(R.id.title_tv);
        messageTv = (TextView) findViewById(R.id.message_tv);
        idCardInput = (EditText) findViewById(R.id.id_card_et);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // Two font-tagged sentences joined by <br>; Html.fromHtml turns the tags into colour spans
        // for the TextView.
        String msgStr = "<font color='#5f666d'>为提升账号安全性，防止账号盗用，请输入您的身份证号码。</font><br>" +
                "<font color='#f10215'>中标后，将与您核实信息，该信息录入后不可更改，请如实填写。</font>";
        Spanned msg = Html.fromHtml(msgStr);
        messageTv.setText(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                this.dismiss();
                break;
            case R.id.confirm_btn:
                // Trimming first means surrounding spaces do not count toward the 18-character
                // check. An 18-character number typed with a leading space still passes.
                String idCard = idCardInput.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    Toast.makeText(context, "身份证号码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                } else if (idCard.length() != 18) {
                    Toast.makeText(context, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // No dismiss here; onPriceResult decides whether the dialog closes.
                presenter.verifyIdcardSuffix(UserManager.getInstance().getUserId(), idCard);
            // The confirm case reaches this point by falling through, and default only breaks.
            default:
                break;

        }
    }

    @Override
    public void onPriceResult(CommonResult2 result) {
        if (result != null) {
            if (result.getCode() == 1 ) {
                Toast.makeText(context, "信息保存成功，请继续出价。", Toast.LENGTH_SHORT).show();
                dismiss();
            } else {
                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showCancelableLoading() {
        // The cast requires the dialog's context to be a BidPriceActivity; any other host throws
        // ClassCastException, and the null check only guards null.
        if (context != null) {
            ((BidPriceActivity) context).showLoadingDialog();
        }
    }

    @Override
    public void hideCancelableLoading() {
        // Same BidPriceActivity requirement as showCancelableLoading.
        if (context != null) {
            ((BidPriceActivity) context).hideLoadingDialog();
        }
    }
}
