/*
 * Shows a fixed splash image, then moves on to MainActivity after about one second. If
 * write-storage permission is already granted, the delayed jump message is sent from onCreate.
 * Otherwise the permission is requested and the same message is sent from the permission callback,
 * whether or not the user granted it. The jump itself happens in JumpHandler, and onDestroy drops
 * any pending message.
 */
package com.melvotec.qujingjia.ui.activity.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.githang.statusbar.StatusBarCompat;
import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.utils.Logger;

/**
 * 启动画面
 */
public class SplashActivity extends BaseActivity {
    private ImageView splashImageView;
    /**
     * Holds a reference to this activity, so queued messages must be cleared in onDestroy.
     */
    private Handler handler=new JumpHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ac_splash_layout);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#f44446"));
        splashImageView = findViewById(R.id.iv_uploadpage);
        splashImageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.splash_pic));
        // 申请SD卡写权限，已有权限则延迟跳转
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10000);
        }else {
            // The what value 1 only labels the message, because JumpHandler ignores it; the 1000
            // ms delay keeps the splash image visible.
            handler.sendEmptyMessageDelayed(1, 1000);

        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Removing all pending messages stops a queued jump from starting MainActivity after this
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //申请SD卡写权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults) {
        switch (requestCode) {
            case 10000:
                // An empty result array, for example from a cancelled request, counts as a denial,
                // so grantResults[0] is never read on an empty array.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Logger.logError(activityName, "Write Permission Failed");
                }
                // The jump is scheduled after a grant or a denial alike, so the app continues
                // without the permission.
                handler.sendEmptyMessageDelayed(1, 1000);
        }
    }
}
