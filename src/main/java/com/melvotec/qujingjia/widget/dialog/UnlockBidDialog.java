/*
 * A dialog asking the user to unlock bidding. The message is split on newlines into HTML lines;
 * every line but the last is followed by a blank line, and the last line gets its own colour. If
 * unlockPoints is exactly "0", only a plain cancel button shows; otherwise a points option shows
 * the amount. Tapping the points option asks StateUpdatePresenter to update the state to "0" for
 * the current user and activity. onStateUpdated then closes the dialog on code 1. Confirm asks the
 * host BidPriceActivity to share the invite page, and both the close icon and the cancel button
 * just dismiss.
 */
package com.melvotec.qujingjia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.contract.home.UnlockBidView;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.presenter.home.StateUpdatePresenter;
import com.melvotec.qujingjia.ui.activity.home.BidPriceActivity;

public class UnlockBidDialog extends Dialog implements View.OnClickListener, UnlockBidView {

    private Context context;
    private View bgView;
    private LinearLayout containerLayout;
    private TextView titleTv;
    private TextView messageTv;
    private ImageView closeIv;
    private LinearLayout cancelLayout;
    private TextView cancelTv;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Built in the constructor with this dialog as its UnlockBidView, so its callbacks may arrive
     * while the dialog is showing.
     */
    private StateUpdatePresenter presenter;

    private String message;
    private String activityId;
    private String unlockPoints;

    /**
     * message must be non-null, since onCreate splits it without a check.
     */
    public UnlockBidDialog(Context context, String activityId, String message, String unlockPoints) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.activityId = activityId;
        this.message = message;
        this.unlockPoints = unlockPoints;
        presenter = new StateUpdatePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unlock_bid);
        bgView = findViewById(R.id.bg_view);
        containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        titleTv = (TextView) findViewById(R.id.title_tv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        messageTv = (TextView) findViewById(R.id.message_tv);
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_ll);;
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);

        closeIv.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // 最后一行红色显示，其余行黑色
        String[] arrStr = message.split("\\n");
        // Trace: "a\nb" becomes a font-wrapped "a" followed by <br><br>, then a font-wrapped "b".
        // String.split drops trailing empty pieces, so "a\n" yields only "a", styled as the last
        // line.
        String msgNew = "";
        for (int x = 0; x < arrStr.length; x++) {
            if (x == arrStr.length - 1) {
                msgNew += "<font color='#f10215'>" + arrStr[x] + "</font>";
            } else {
                msgNew += "<font color='#010101'>" + arrStr[x] + "</font><br><br>";
            }
        }
        Spanned msg = Html.fromHtml(msgNew);
        messageTv.setText(msg);

        // Only the exact string "0" selects the plain cancel button; "00" or any other value shows
        // the points option, e.g. "50" shows as "50积分".
        if ("0".equals(unlockPoints)) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.VISIBLE);
            cancelTv.setText(unlockPoints + "积分");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.cancel_ll:
                // The dialog is not dismissed here; onStateUpdated closes it on code 1.
                presenter.updateState(UserManager.getInstance().getUserId(), activityId, "0");
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                // The cast requires the context to be a BidPriceActivity. With a null context
                // nothing happens and the dialog stays open.
                if (context != null) {

                    ((BidPriceActivity)context).shareInvitePage();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCancelableLoading() {
        // Same cast rule: the host must be a BidPriceActivity or this throws ClassCastException.
        if (context != null) {
            ((BidPriceActivity)context).showLoadingDialog();
        }
    }

    @Override
    public void hideCancelableLoading() {
        if (context != null) {
            ((BidPriceActivity)context).hideLoadingDialog();
        }
    }

    @Override
    public void onStateUpdated(CommonResult2 result) {
        if (result != null) {
            if (result.getCode() == 1 ) {
                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                dismiss();
            } else {
                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
