/*
 * Shows two notification switches and keeps them in step with the server's per-user config.
 * onCreate builds the views and presenter, binds listeners, then loads the config with the user's
 * token, and showUserConfig sets each switch from the returned entries. Each toggle saves one key,
 * "bid" or "activity", through the presenter, and showConfigResult inverts the switch again when
 * the save returns null. A checked switch stands for the value "close" and an unchecked one for
 * "open", both when loading and when saving.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.contract.mine.UserConfigView;
import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.mine.UserConfigResult;
import com.melvotec.qujingjia.presenter.UserConfigPresenter;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.widget.switchbtn.SwitchButton;

/**
 * 消息设置开关
 */

public class SetSwitchActivity extends NewLoadingBaseActivity implements CompoundButton.OnCheckedChangeListener, UserConfigView {

    /**
     * Created in initViews, which runs before loadConfig in onCreate, so it exists before the
     * first request.
     */
    private UserConfigPresenter presenter;

    /**
     * UI
     */
    private SwitchButton bidSwitch, activitySwitch;
    private View dottedLine;

    /**
     * 页面跳转办法
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // A plain explicit intent with no extras, since the screen reads nothing from its launch
        // intent.
        Intent intent = new Intent();
        intent.setClass(context, SetSwitchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_set_switch);
        initExtras();
        initViews();
        bindListeners();
        // Runs last so that the presenter and both switches it relies on are already set up when
        // the result arrives.
        loadConfig();
    }

    private void loadConfig() {
        presenter.loadUserConfig(UserManager.getInstance().getToken());
    }

    @Override
    public void initData() {

    }

    /** A refused request shows its message over the form, which stays usable. */
    @Override
    public void showError(String message) {
        showErrorDialog(message);
    }

    private void initExtras() {

    }

    private void initViews() {
        setTitle("消息通知");
        presenter = new UserConfigPresenter(this);
        bidSwitch = (SwitchButton) findViewById(R.id.ac_set_switchbtn1); //拍品预警
        activitySwitch = (SwitchButton) findViewById(R.id.ac_set_switchbtn2);//拍卖会信息
        dottedLine = findViewById(R.id.dotted_line1);
        dottedLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void bindListeners() {
        bidSwitch.setOnCheckedChangeListener(this);
        activitySwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onRetryClick() {
        super.onRetryClick();
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Maps the new check state to the value saved: checked sends "close" and unchecked sends
        // "open". For example, turning the bid switch on saves bid=close. Any other view id is
        // ignored.
        switch (compoundButton.getId()) {
            case R.id.ac_set_switchbtn1: //拍品预警
                if (isChecked)
                    presenter.saveUserConfig("bid", "close", UserManager.getInstance().getToken());
                else
                    presenter.saveUserConfig("bid", "open", UserManager.getInstance().getToken());
                break;
            case R.id.ac_set_switchbtn2: //拍卖会信息
                if (isChecked)
                    presenter.saveUserConfig("activity", "close", UserManager.getInstance().getToken());
                else
                    presenter.saveUserConfig("activity", "open", UserManager.getInstance().getToken());
                break;
        }
    }

    @Override
    public void showUserConfig(UserConfigResult result) {
        // A null result leaves both switches as they are.
        if (result == null)
            return;
        // Walks every returned entry, and types other than "bid" and "activity" are skipped. A
        // later entry of the same type overrides an earlier one, and any value other than "open",
        // including null, leaves the switch checked.
        for (int i = 0; i < result.getResult().size(); i++) {
            String configType = result.getResult().get(i).getConfigType();
            switch (configType) {
                case "bid":
                    if ("open".equals(result.getResult().get(i).getConfigValue()))
                        bidSwitch.setCheckedState(false);
                    else
                        bidSwitch.setCheckedState(true);
                    break;
                case "activity":
                    if ("open".equals(result.getResult().get(i).getConfigValue()))
                        activitySwitch.setCheckedState(false);
                    else
                        activitySwitch.setCheckedState(true);
                    break;
            }
        }
    }

    @Override
    public void showConfigResult(String configType, CommonResult2 reuslt) {
        // 保存失败时把开关恢复原状
        if (reuslt == null) {
            // Only a null result acts here. The switch named by configType is inverted from its
            // current state, so a bid switch just turned on is set off again. Non-null results and
            // other config types change nothing.
            switch (configType) {
                case "bid":
                    bidSwitch.setCheckedState(!bidSwitch.isChecked());
                    break;
                case "activity":
                    activitySwitch.setCheckedState(!activitySwitch.isChecked());
                    break;
            }
        }
    }
}
