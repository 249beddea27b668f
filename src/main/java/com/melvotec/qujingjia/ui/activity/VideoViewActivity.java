/*
 * Full-screen ad player launched for a result with a video url. It plays the url in a VideoView,
 * counts down the seconds left in a TextView, and returns RESULT_OK when playback completes. Its
 * package-private fields are the state shared with the listener classes in this package: the view,
 * the countdown handler, the time text and the duration. The prepared listener fills duration and
 * starts the handler loop, and the completion listener sets the result and finishes. The key
 * handler consumes Back and Home key codes, so they do not leave the screen through the default
 * path.
 */
package com.melvotec.qujingjia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.VideoView;

import com.melvotec.qujingjia.R;
import com.melvotec.qujingjia.ui.activity.base.NewLoadingBaseActivity;
import com.melvotec.qujingjia.utils.Logger;

public class VideoViewActivity extends NewLoadingBaseActivity {
    VideoView videoView;
    /**
     * Created with the activity, on the main thread's looper, so countdown messages run on the UI
     * thread and may update timeText.
     */
    Handler countdownHandler = new Handler(new CountdownHandlerCallback(this));
    TextView timeText;
    /**
     * Video length in whole seconds; it stays 0 until VideoPreparedListener sets it.
     */
    int duration;
    private String videoUrl;

    /**
     * context must be an Activity, because the cast throws ClassCastException otherwise;
     * RequestCode is what the caller's onActivityResult will see.
     */
    public static void startForResult(Context context, String videoUrl, int RequestCode) {
        Intent intent = new Intent();
        intent.putExtra("videoUrl", videoUrl);//视频播放地址
        intent.setClass(context, VideoViewActivity.class);
        ((Activity) context).startActivityForResult(intent, RequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_video_view);
        readIntentExtras();
        setupViews();
        setupListeners();
    }


    @Override
    protected void onRetryClick() {
        super.onRetryClick();

    }

    /***************************** 加载前服务 *****************************/

    /**
     * 1、读取传入的数据(初始化变量，读取上个页面传递过来的数据)
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        videoUrl = intent.getStringExtra("videoUrl");
    }

    @Override
    public void initData() {
    }


    /***************************** 加载后服务 *****************************/

    /**
     * 2、设置页面，加载布局，给控件设置值
     */

    private void setupViews() {
        setTitle("引导广告");
        setActionBarVisible(false);
        videoView = (VideoView) findViewById(R.id.ac_video_view);
        timeText = (TextView) findViewById(R.id.ac_video_time_tv);
        // With an empty or missing url the method returns before start, so nothing plays and none
        // of the listeners fire.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoView.setVideoPath(videoUrl);
            videoView.requestFocus();
            // The listeners are attached during the same UI-thread pass as setVideoPath, before
            // the asynchronous prepare callback can be delivered.
            videoView.setOnErrorListener(new VideoErrorListener(this));
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
            Logger.logError(activityName, "getCurrentPosition=" + videoView.getCurrentPosition());
            Logger.logError(activityName, "getDuration=" + videoView.getDuration());
        } else {
            return;
        }
        // Calling start before preparation is recorded by VideoView as the target state, and
        // playback begins once the player is prepared.
        videoView.start();
    }

    private void setupListeners() {
    }


    /*************************** ACTION服务 ***************************/


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the base class never handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
