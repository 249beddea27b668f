/*
 * Once the player has prepared the video, it stores the length in whole seconds on
 * VideoViewActivity and shows the countdown text with that value. It then sends the first message
 * that starts CountdownHandlerCallback's once-a-second loop, and sets video scaling to fit the
 * view.
 */
package com.melvotec.qujingjia.ui.activity;

import android.annotation.TargetApi;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.utils.Logger;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoViewActivity activity;

    VideoPreparedListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * setVideoScalingMode needs API 16; the annotation only silences the lint check and adds no
     * runtime version guard.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.logError(BaseActivity.activityName, "onPrepared");
        Logger.logError(BaseActivity.activityName, "onPrepared后getCurrentPosition=" + activity.videoView.getCurrentPosition());
        Logger.logError(BaseActivity.activityName, "onPrepared后getDuration=" + activity.videoView.getDuration());
        // getDuration is in milliseconds and integer division truncates, so 15800 ms becomes 15
        // seconds.
        activity.duration = activity.videoView.getDuration() / 1000;//视频时长(秒)
        activity.timeText.setVisibility(View.VISIBLE);
        activity.timeText.setText(activity.duration + "");//初始化倒计时
        // This must come after duration is set, because the callback subtracts the elapsed seconds
        // from it.
        activity.countdownHandler.sendEmptyMessage(0);//开始计时
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
    }
}
