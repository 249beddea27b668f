/*
 * Contact screen with two pieces of behaviour. The footer text view shows the app's version name
 * prefixed with "v" and followed by a fixed notice. Tapping the copy view puts a fixed account
 * string on the clipboard and confirms with a toast.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.AppInfoUtils;

public class CustomerServiceActivity extends NewLoadingBaseActivity implements View.OnClickListener {
    private TextView copyTv;
    private TextView companyTv;


    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_customer_service);
        prepareData();
        initViews();
        setListeners();
    }

    /**
     * Runs before initViews but currently does nothing.
     */
    private void prepareData() {

    }

    @Override
    public void initData() {

    }

    private void initViews() {
        setTitle("联系客服");
        copyTv = (TextView)findViewById(R.id.ac_customer_service_copy_tv);
        companyTv = (TextView)findViewById(R.id.ac_customer_service_company_tv);
        // The version name comes from AppInfoUtils for this activity's context, with a fixed
        // notice appended after it.
        companyTv.setText("v"+AppInfoUtils.getVersionName(CustomerServiceActivity.this) + "© 示例软件工作室");
    }

    private void setListeners() {
        copyTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ac_customer_service_copy_tv:
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies a fixed string with no label, without reading anything from the screen.
                ClipData myClip = ClipData.newPlainText(null, "example_official");
                cm.setPrimaryClip(myClip);
                showToast("复制成功");
                break;
        }
    }
}
