/*
 * A confirmation dialog for submitting a gift. It shows a message plus the receiver's avatar and
 * nickname, passed to the constructor and applied once in onCreate. Cancel only dismisses. Confirm
 * calls the optional ConfirmClickListener, then dismisses. No setter exists for the three display
 * values, so changing what is shown means building a new dialog.
 */
package com.melvotec.qujingjia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvotec.qujingjia.R;

public class GiftSubmitDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View bgView;
    private LinearLayout containerLayout;
    private TextView titleTv;
    private TextView messageTv;
    private SimpleDraweeView receiverAvatarIv;
    private TextView receiverNickNameTv;
    private Button cancelBtn;
    private Button confirmBtn;
    private String messageText;
    private String avatarUrl;
    private String nickName;
    /**
     * Optional; when null, confirm behaves like cancel.
     */
    private ConfirmClickListener confirmListener;

    public GiftSubmitDialog(Context context, String messageText, String avatarUrl, String nickName) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.messageText = messageText;
        this.avatarUrl = avatarUrl;
        this.nickName = nickName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_submit);
        bgView = findViewById(R.id.bg_view);
        containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        titleTv = (TextView) findViewById(R.id.title_tv);
        messageTv = (TextView) findViewById(R.id.message_tv);
        receiverAvatarIv = (SimpleDraweeView) findViewById(R.id.receiver_avatar_iv);
        receiverNickNameTv = (TextView) findViewById(R.id.receiver_nick_name_tv);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        messageTv.setText(messageText);
        // SimpleDraweeView loads the image from the URL string itself, so the avatar may appear
        // after the dialog is already visible.
        receiverAvatarIv.setImageURI(avatarUrl);
        receiverNickNameTv.setText(nickName);
    }

    /**
     * Fired only by the confirm button, before the dialog is dismissed.
     */
    public interface ConfirmClickListener {
        void onConfirm();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                this.dismiss();
                break;
            // This case has no break of its own and runs on into default, which only breaks.
            // Adding a case between them would make confirm run it too.
            case R.id.confirm_btn:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                this.dismiss();
            default:
                break;

        }
    }
    public void setConfirmClickListener(ConfirmClickListener mOnConfirmClickLitener) {
        this.confirmListener = mOnConfirmClickLitener;
    }
}
