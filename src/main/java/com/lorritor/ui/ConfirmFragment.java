/*
 * Screen where the user checks the name read by OCR, edits it if needed, and confirms it together
 * with the ID number. The OCR result arrives through the arguments written by newInstance and is
 * read in onAttach. initViews then fills the name field, picks an avatar and wires listener
 * objects built around this fragment. The static AuthBuilder.ID_NAME and ID_NO are both read and
 * written here, and they take precedence over the OCR values when non-empty. Confirming either
 * reports straight to the activity or starts SubmitNameTask, and both paths log and pop the back
 * stack.
 */
package com.lorritor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.lorritor.R;
import com.lorritor.api.AuthBuilder;
import com.lorritor.log.LogBuilder;
import com.lorritor.log.LogLevel;
import com.lorritor.log.LogManager;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDResponse;
import com.lorritor.util.CameraHelper;
import com.lorritor.util.ToastUtil;
import com.lorritor.util.Validator;
import com.lorritor.widget.CircleImageView;
import com.lorritor.widget.shadow.ShadowConfig;
import com.lorritor.widget.shadow.ShadowDrawable;

public class ConfirmFragment extends BaseFragment {

    private TextView startButton;
    private ImageButton backButton;
    private View cardLayout;
    private EditText nameEdit;

    IDResponse idResponse;

    /**
     * Must be used to create the fragment, since onAttach reads the "result" argument from the
     * arguments bundle.
     */
    public static ConfirmFragment newInstance(IDResponse result, boolean showIDnum) {
        ConfirmFragment confirmFragment = new ConfirmFragment();
        Bundle args = new Bundle();
        args.putSerializable("result",result);
        args.putSerializable("showIdNumber",showIDnum);
        confirmFragment.setArguments(args);
        return confirmFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        idResponse = (IDResponse) getArguments().getSerializable("result");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.udcredit_fragment_confirm, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout layout = view.findViewById(R.id.udcredit_top_confirm);
        layout.setFitsSystemWindows(true);
        ViewCompat.requestApplyInsets(layout);
    }

    private void initViews(View v) {
        CircleImageView imageView = (CircleImageView) v.findViewById(R.id.udcredit_img_avatar_confirm);
        nameEdit = (EditText) v.findViewById(R.id.udcredit_tv_username_confirm);
        startButton = (TextView) v.findViewById(R.id.udcredit_tv_start_confirm);
        backButton = (ImageButton) v.findViewById(R.id.udcredit_ib_back_confirm);
        cardLayout = v.findViewById(R.id.udcredit_card_layout_confirm);
        // A non-empty value already stored in AuthBuilder is shown instead of the OCR value.
        String name1 = TextUtils.isEmpty(AuthBuilder.ID_NAME)? idResponse.id_name : AuthBuilder.ID_NAME;
        String idNo1 = TextUtils.isEmpty(AuthBuilder.ID_NO)? idResponse.id_number : AuthBuilder.ID_NO;
        String userName = name1;
        String IDnum = idNo1;
        nameEdit.setText(userName);
        adjustNameTextSize();
        // The avatar follows the parity of the second-to-last character of the ID number. For a
        // number ending 1234, the character 3 is odd and gives the male image; even digits give
        // the female image. That character must be a digit, or Integer.valueOf throws. Numbers
        // shorter than two characters fall back to the male image.
        if(IDnum.length()>=2){
            String str = IDnum.substring(IDnum.length() - 2, IDnum.length() - 1);
            if((Integer.valueOf(str))%2==0){
                imageView.setImageResource(R.drawable.udcredit_img_female);
            }else {
                imageView.setImageResource(R.drawable.udcredit_img_male);
            }
        }else {
            imageView.setImageResource(R.drawable.udcredit_img_male);
        }
        bindListeners();
        setupCardBackground();
        LogManager.addOcrConfirmLog(LogBuilder.buildBody("init",LogLevel.INFO,"msg","into"),false);
    }

    private void setupCardBackground() {
        ShadowConfig shadowConfig = new ShadowConfig();
        // ARGB value with alpha 0x50 over black, giving a translucent shadow.
        shadowConfig.setShadowColor(0x50000000);
        shadowConfig.setShadowOffset(dpToPx(getActivity(), 0.5f));
        shadowConfig.setShadowRadius(dpToPx(getActivity(), 3));
        shadowConfig.setShadowFlags(4353);
        ShadowDrawable drawable = new ShadowDrawable(shadowConfig, 0xFFFFFFFF, 0f, 0f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            cardLayout.setBackgroundDrawable(drawable);
        } else {
            cardLayout.setBackground(drawable);
        }
        cardLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25+0.5 = 8.75, truncated to 8. If
     * the density cannot be read, the dp value itself is returned, truncated.
     */
    private int dpToPx(Context context, float i) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Throwable e) {
            e.printStackTrace();
            return (int) i;
        }
        return (int) (density * i + 0.5f);
    }

    final void adjustNameTextSize() {
        String name = nameEdit.getText().toString().trim();

        // The trimmed length chooses the size in sp: 15 or more characters get 18, 10 to 14 get
        // 21, and up to 9 get 24.
        if (name.length() > 14) {
            nameEdit.setTextSize(18);
        } else if (name.length() > 9) {
            nameEdit.setTextSize(21);
        } else {
            nameEdit.setTextSize(24);
        }
    }

    private void bindListeners() {
        startButton.setOnClickListener(new ConfirmClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
    }

    /**
     * 校验姓名和证件号后确认或提交姓名
     */
    final void onConfirmClick() {
        String userName = nameEdit.getText().toString().trim();
        if (!Validator.isValidName(userName)) {
            ToastUtil.show(getActivity(), R.string.super_invalid_id_name_input, Toast.LENGTH_LONG);
        } else {
            String idNo = TextUtils.isEmpty(AuthBuilder.ID_NO)? idResponse.id_number : AuthBuilder.ID_NO;
            // A number containing ** is accepted without validation; any other number must pass
            // Validator.isValidIdNumber.
            if (idNo.contains("**") || Validator.isValidIdNumber(idNo)) {
                CameraHelper.hideKeyboard(activity, nameEdit.getApplicationWindowToken());
                // Stored in the static AuthBuilder fields before either branch runs, so the
                // onDestroy log and the next read in initViews see the confirmed values.
                AuthBuilder.ID_NAME = userName;
                AuthBuilder.ID_NO = idNo;
                // A name unchanged from the OCR result goes straight to the activity with result
                // code 4 and a success JSON. An edited name goes through submitName instead.
                if(userName.equals(idResponse.id_name)){
                    activity.onNameConfirmed(userName);
                    activity.optionBack(4,new BaseResponse("000000", "交易成功","true").toJson());
                }else {
                    submitName(userName);
                }
                // Runs after both branches, so the fragment is popped even while SubmitNameTask
                // may still be running. Exceptions from logging or popping are printed and
                // otherwise ignored.
                try {
                    LogManager.addOcrConfirmLog(LogBuilder.buildBody("finish",LogLevel.INFO,"name_ocr",""+idResponse.id_name,"name_edit",""+AuthBuilder.ID_NAME,"type","confirm"),true);
                    activity.getFragmentManager().popBackStack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.show(getActivity(), R.string.super_invalid_id_no_scan, Toast.LENGTH_LONG);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void submitName(String userName) {
        // Shows the progress text before starting the task, which is given a reference to this
        // fragment.
        activity.setProgress("处理中...");
        SubmitNameTask task = new SubmitNameTask(this,userName);
        task.execute();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any toast still showing, then logs a close event with the OCR name and whatever
        // AuthBuilder.ID_NAME holds at that moment.
        ToastUtil.cancel();
        LogManager.addOcrConfirmLog(LogBuilder.buildBody("finish",LogLevel.INFO,"name_ocr",idResponse.id_name,"name_edit",AuthBuilder.ID_NAME,"type","close"),true);
    }

}
