/*
 * A two-choice coupon dialog: tapping the open view or the close icon reports true or false to an
 * optional listener, then dismisses. Views are looked up and wired in onCreate. The listener is
 * read at click time, so it can be set before or after show() as long as that happens before a
 * tap. The constructor also stores an activity id and the context.
 */
package com.melvotec.qujingjia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvotec.qujingjia.R;

public class CouponDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View bgView;
    private LinearLayout container;
    private View openCouponView;
    private ImageView closeIv;
    private String activityId;
    /**
     * May stay null; clicks then only dismiss, with no callback.
     */
    private CouponClickListener listener;
    private Window window = null;

    public CouponDialog(Context context, String mActivityId) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.activityId = mActivityId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        window = this.getWindow();
        // getWindow() is non-null once the dialog is being created, and the animation style set
        // here is used on show and dismiss.
        window.setWindowAnimations(R.style.DialogAlphaStyle);
        bgView = findViewById(R.id.bg_view);
        container = (LinearLayout) findViewById(R.id.container_layout);
        openCouponView = findViewById(R.id.open_coupon_view);
        closeIv = (ImageView) findViewById(R.id.coupon_close_iv);

        openCouponView.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }
    /**
     * Called with true from the open view and false from the close icon, each time before
     * dismiss() runs.
     */
    public interface CouponClickListener {
        void onCouponChoice(boolean isOpen);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in onCreate send clicks here, so the default branch does
        // nothing.
        switch (v.getId()) {
            case R.id.open_coupon_view:
                if (listener != null) {
                    listener.onCouponChoice(true);
                }
                // The callback runs first, so the listener sees the dialog still showing and may
                // start work before it closes.
                dismiss();
                break;
            case R.id.coupon_close_iv:
                if (listener != null) {
                    listener.onCouponChoice(false);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
    public void setCouponClickListener(CouponClickListener mOpenCouponClickLitener) {
        this.listener =  mOpenCouponClickLitener;
    }
}
