/*
 * Builds a full-width, bottom-gravity dialog from one inflated layout and animates it: on show a
 * mask fades in to 0.7 alpha while the container slides up from below, and dismiss plays the
 * reverse. Builder collects text, type and listener settings, and create wires the views, choosing
 * message or wheel content by type. Button clicks reach the builder's listener through
 * PositiveClickListener and NegativeClickListener with the selected wheel item, while the close
 * icon goes through dismiss. Dismissing is deferred to the exit animation and can be blocked with
 * dismissLocked.
 */
package com.melvotec.qujingjia.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.utils.DensityUtils;

import java.util.List;

/**
 * 滑动对话框
 */

public class SlideDialog extends Dialog {

    /**
     * show and dismiss dereference both views; the constructor is private, so create is the only
     * way in, and it sets both before returning.
     */
    private View maskView;
    private View containerView;
    /**
     * While true, dismiss returns at once without animating or closing; finishDismiss still
     * closes.
     */
    boolean dismissLocked;//是否锁住对话框

    /**
     * position is -1 for the positive button and -2 for the negative one; selectedObj is the
     * builder's selectedItem, a String.
     */
    public interface OnButtonClickListener {
        void onButtonClick(SlideDialog dialog, int position,Object selectedObj);
    }

    /**
     * Closes the dialog directly, bypassing the exit animation.
     */
    static void finishDismiss(SlideDialog dialog) {
        // Static so package classes can reach the private superDismiss; it skips both the
        // dismissLocked check and the exit animation.
        dialog.superDismiss();
    }

    private SlideDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setMaskView(View maskView) {
        this.maskView = maskView;
    }

    public void setContainerView(View dialogView) {
        this.containerView = dialogView;
    }

    @Override
    public void show() {
        // An exception from super.show is printed and swallowed, and the enter animation still
        // starts.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        playEnterAnimation();
    }

    private void playEnterAnimation() {
        // Both animations run 300 ms with a linear interpolator.
        AlphaAnimation maskViewAnimation = new AlphaAnimation(0.0f, 0.7f);
        maskViewAnimation.setDuration(300L);
        maskViewAnimation.setInterpolator(new LinearInterpolator());
        maskView.startAnimation(maskViewAnimation);

        // fromY RELATIVE_TO_PARENT 1.0 starts the container one full parent height below its
        // place, e.g. 800 px down in an 800 px parent, ending at offset 0.
        TranslateAnimation containerViewAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.ABSOLUTE, 0);
        containerViewAnimation.setDuration(300L);
        containerViewAnimation.setInterpolator(new LinearInterpolator());
        containerViewAnimation.setAnimationListener(new AnimationStateListener(SlideDialog.this));
        containerView.startAnimation(containerViewAnimation);
    }

    @Override
    public void dismiss() {
        // dismiss itself never calls super.dismiss; it only starts the exit animation, whose
        // listener is handed this dialog.
        if (dismissLocked) {
            return;
        }
        playExitAnimation();
    }

    private void playExitAnimation() {
        AlphaAnimation maskViewAnimation = new AlphaAnimation(0.7f, 0.0f);
        maskViewAnimation.setDuration(300L);
        maskViewAnimation.setInterpolator(new LinearInterpolator());
        maskView.startAnimation(maskViewAnimation);

        // Mirror of the enter slide: from offset 0 to one parent height below.
        TranslateAnimation containerViewAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 1.0f);
        containerViewAnimation.setDuration(300L);
        containerViewAnimation.setInterpolator(new LinearInterpolator());
        containerViewAnimation.setAnimationListener(new AnimationFinishListener(SlideDialog.this));
        containerView.startAnimation(containerViewAnimation);
    }

    /**
     * Defaults set in the constructor are type 1, back key cancels, touch outside does not,
     * buttons shown; the close icon starts GONE. Each setter returns this for chaining.
     */
    public static class Builder {

        private Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        /**
         * Package-private so the click listeners read it at click time; it must be non-null when
         * create runs or the buttons get no click listeners.
         */
        OnButtonClickListener listener;
        private int type;
        private boolean canceledOnTouchOutside;
        private boolean cancelable;

        private boolean buttonBoxHidden;

        private List<String> items;
        /**
         * Seeded from items at selectedIndex when the wheel is bound and overwritten by
         * WheelItemListener on each wheel selection.
         */
        String selectedItem;
        private List<String> highlightItems;
        private int selectedIndex;
        private View customView;
        private int closeIconVisibility=View.GONE;



        private boolean highlightEnabled=false;

        /**
         * constructor
         *
         * @param context    context
         */
        public Builder(Context context) {
            this.context = context;
            this.type = 1;
            this.canceledOnTouchOutside = false;
            this.cancelable = true;
            this.buttonBoxHidden = false;
        }
        /**
         * set dialog type (default is 1)
         *
         * @param type dialog type
         */
        public Builder setType(int type) {
            // 1 and 2 give a centered 360 dp container; other values give a bottom one with a
            // white background. 1 to 4 show the message, 5 shows the wheel, 6 shows the message
            // under a green title, and any other value shows neither.
            this.type = type;
            return this;
        }

        /**
         * set dialog title
         *
         * @param title dialog title
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * set message
         *
         * @param message message
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * set positiveText
         *
         * @param positiveText positiveText
         */
        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * set negativeText
         *
         * @param negativeText negativeText
         */
        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * set the wheel's items (type 5)
         *
         * @param items items
         */
        public Builder setItems(List<String> items) {
            // Required for type 5: bindWheelSelector reads items.get(selectedIndex), so null or
            // empty items throw there.
            this.items = items;
            return this;
        }

        /**
         * add click listener to the positiveText and negativeText
         *
         * @param listener listener
         */
        public Builder setListener(OnButtonClickListener listener) {
            // Setting a listener after create only affects dialogs whose buttons already got click
            // listeners, because create attaches them only when this is non-null.
            this.listener = listener;
            return this;
        }

        /**
         * if cancelable the dialog can be canceled by pressing Back key.
         */
        public Builder setCancelable(boolean isBackCancelable) {
            this.cancelable = isBackCancelable;
            return this;
        }

        @SuppressLint("InflateParams")
        public SlideDialog create() {
            // The constructor is private, so this is where every dialog is made.
            final SlideDialog dialog = new SlideDialog(context, R.style.CommonDialog);
            // Window features must be requested before content is added, so this precedes
            // setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the inflated views visible, with the
            // mask providing the dimming.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            // Inflated with no parent, so its root layout params come from the dialog's content
            // frame once setContentView runs.
            View dialogContentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_ds_content, null);
            View maskView = dialogContentView.findViewById(R.id.ds_dialog_mask_view);
            View containerView = dialogContentView.findViewById(R.id.ds_dialog_container_layout);
            FrameLayout contentLayout= (FrameLayout) dialogContentView.findViewById(R.id.ds_dialog_content_layout);
            TextView titleTextView = (TextView) dialogContentView.findViewById(R.id.ds_dialog_title_text_view);
            ImageView mCloseIv = (ImageView) dialogContentView.findViewById(R.id.ds_dialog_close_iv);

            TextView messageTextView = (TextView) dialogContentView.findViewById(R.id.ds_dialog_message_text_view);
            DSDialogWheelSelector ds_dialog_wheel_selector = (DSDialogWheelSelector) dialogContentView.findViewById(R.id.ds_dialog_wheel_selector_view);
            Button negativeButton = (Button) dialogContentView.findViewById(R.id.ds_dialog_cancel_button);
            Button positiveButton = (Button) dialogContentView.findViewById(R.id.ds_dialog_confirm_button);

            // Must happen before show, since the enter animation uses both views.
            dialog.setMaskView(maskView);
            dialog.setContainerView(containerView);

            applyContainerStyle(containerView);//设置容器样式
            attachCustomView(contentLayout);//添加自定义view主体内容
            bindTitle(titleTextView);//绑定对话框标题
            bindCloseIcon(mCloseIv);//关闭按钮样式
            // Hiding the button box skips bindButtons entirely, so the close icon then gets no
            // click listener either.
            if (buttonBoxHidden) {
                containerView.findViewById(R.id.custom_dialog_button_box_view).setVisibility(View.GONE);
            } else {
                bindButtons(dialog, negativeButton, positiveButton,mCloseIv);
            }

            // Types 1 to 4 bind the message identically; they differ only in container style from
            // applyContainerStyle.
            switch (type) {
                case 1:
                    bindMessage(messageTextView);
                    break;
                case 2:
                    bindMessage(messageTextView);
                    break;
                case 3:
                    bindMessage(messageTextView);
                    break;
                case 4:
                    bindMessage(messageTextView);
                    break;
                case 5:
                    messageTextView.setVisibility(View.GONE);
                    bindWheelSelector(ds_dialog_wheel_selector);
                    break;
                case 6:
                    titleTextView.setBackgroundColor(Color.rgb(0, 204, 153));
                    titleTextView.setTextColor(context.getResources().getColor(R.color.color_white));
                    bindMessage(messageTextView);
                    break;
            }

            dialog.setContentView(dialogContentView);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            // Width is set after setContentView so the window spans the full screen width.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            return dialog;
        }

        private void attachCustomView(FrameLayout contentLayout) {
            // A custom view replaces every existing child of the content frame; with none, the
            // layout's own content stays.
            if (customView != null) {
                contentLayout.removeAllViews();
                contentLayout.addView(customView);
            }
        }
        private void applyContainerStyle(View containerView) {
            // dpToPx turns 360 dp into pixels, e.g. 720 px at density 2.
            boolean isCenterType = type == 1 || type == 2;
            if (isCenterType) {
                //居中类型
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) containerView.getLayoutParams();
                lp.width = (int) DensityUtils.dpToPx(context, 360);
                lp.gravity = Gravity.CENTER;
                containerView.setLayoutParams(lp);
            } else {
                //底部类型
                containerView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }
        }

        private void bindTitle(TextView titleTextView) {
            titleTextView.setText(title);
        }

        /**
         * 绑定底部右上角关闭按钮样式
         */
        private void bindCloseIcon(ImageView mCloseIv) {
           mCloseIv.setVisibility(closeIconVisibility);
        }

        private void bindMessage(TextView messageTextView) {
            messageTextView.setText(message);
        }

        private void bindWheelSelector(final DSDialogWheelSelector ds_dialog_wheel_selector) {
            // selectedIndex is 0 unless changed and must be within items; seeding selectedItem
            // lets a confirm without scrolling report the initial item, e.g. items [a, b, c] gives
            // a.
            selectedItem=items.get(selectedIndex);
            ds_dialog_wheel_selector.setVisibility(View.VISIBLE);
            ds_dialog_wheel_selector.setOffset(2);
            //highlight
            if (highlightEnabled){
                ds_dialog_wheel_selector.resetItems(highlightItems);
            }
            //初始items
            ds_dialog_wheel_selector.setItems(items);
            ds_dialog_wheel_selector.setSeletion(selectedIndex);
            // Keeps selectedItem in step with the wheel, so the button callbacks report the item
            // on screen.
            ds_dialog_wheel_selector.setOnWheelViewListener(new WheelItemListener(this));
        }

        private void bindButtons(final SlideDialog dialog, Button negativeButton, Button positiveButton,ImageView mCloseIv) {
            // With no negative text, the negative button is hidden and the positive one becomes a
            // fixed 130 dp, zero-weight, centered yellow button instead of sharing the row.
            if (TextUtils.isEmpty(negativeText)) {
                negativeButton.setVisibility(View.GONE);
                //对positiButton 添加样式
                LinearLayout.LayoutParams positiveButtonLayoutParams= (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                positiveButtonLayoutParams.width= (int) DensityUtils.dpToPx(context,130);
                positiveButtonLayoutParams.leftMargin=0;
                positiveButtonLayoutParams.weight=0;
                positiveButtonLayoutParams.gravity= Gravity.CENTER_HORIZONTAL;
                positiveButton.setLayoutParams(positiveButtonLayoutParams);
                positiveButton.setBackgroundResource(R.drawable.global_btn_yell_selector);
                positiveButton.setTextColor(context.getResources().getColor(R.color.text_color_yell_one));
            } else {
                negativeButton.setText(negativeText);
                // The negative button gets a click listener only when it has text and a listener
                // exists.
                if (listener != null) {
                    negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));
                }
            }
            positiveButton.setText(positiveText);
            if (listener != null) {
                positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));
            }

            // Always attached when buttons are bound, independent of listener, and it closes
            // through dismiss so dismissLocked is honoured.
            mCloseIv.setOnClickListener(new CloseClickListener(this, dialog));
        }
    }

    /**
     * Lets finishDismiss reach Dialog.dismiss past this class's animated override.
     */
    private void superDismiss() {
        super.dismiss();
    }

}
