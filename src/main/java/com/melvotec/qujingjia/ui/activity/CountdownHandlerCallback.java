/*
 * Drives the on-screen countdown for VideoViewActivity. Each message recomputes the seconds left
 * from the activity's duration and the player's position, shows the result, and reschedules itself
 * one second later while time remains. VideoPreparedListener sets the duration and sends the first
 * message.
 */
package com.melvotec.qujingjia.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.utils.Logger;

class CountdownHandlerCallback implements Handler.Callback {

    final VideoViewActivity activity;

    CountdownHandlerCallback(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger.logError(BaseActivity.activityName, "getBufferPercentage=" + activity.videoView.getBufferPercentage() + ",getCurrentPosition=" + activity.videoView.getCurrentPosition() + ",getDuration=" + activity.videoView.getDuration());
        // duration holds whole seconds, while the position is in milliseconds and integer-divided;
        // e.g. duration 15 and position 4300 ms gives 15 - 4 = 11.
        int time = activity.duration - activity.videoView.getCurrentPosition() / 1000;
        activity.timeText.setText(time + "");//计时递减
        // Rescheduling stops once the value reaches zero or below, so the loop ends by itself near
        // the end of playback.
        if (time > 0) {
            activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);//1s后recall此方法
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a Handler built only from this callback.
        return false;
    }
}
