/*
 * A static screen that sets its title and shows one styled notice. It loads nothing and wires no
 * listeners.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;

public class PlayRulesActivity extends NewLoadingBaseActivity{

    private TextView rulesTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_play_rules);
        initData3();
        initViews();
        bindListeners();
    }

    private void initData3() {

    }

    @Override
    public void initData() {

    }

    private void initViews() {
        setTitle("玩法介绍");
        rulesTv = findViewById(R.id.order_num_6);

        // Html.fromHtml turns the font tags into spans, so the "注意：" prefix is drawn in red and
        // the rest in the TextView's own colour. The trailing font element is empty and adds no
        // text.
        rulesTv.setText(Html.fromHtml("<font color='#f10215'>注意：</font>如果你在七天内没有进行提货，那么系统就会取消你的中标资格哦。<font color='#30363d'></font>"));

    }

    private void bindListeners() {

    }
}
