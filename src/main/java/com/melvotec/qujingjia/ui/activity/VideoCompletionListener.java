/*
 * When the ad video plays to its end, it reports RESULT_OK to whoever started VideoViewActivity
 * for a result, then closes that activity.
 */
package com.melvotec.qujingjia.ui.activity;

import android.app.Activity;
import android.media.MediaPlayer;

import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.utils.Logger;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoViewActivity activity;

    VideoCompletionListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.logError(BaseActivity.activityName, "onCompletion");
        // The result must be set before finish so that it is delivered to the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
