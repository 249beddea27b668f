/*
 * Listens for playback errors on VideoViewActivity's VideoView. It logs the what code when it
 * matches one of the standard MediaPlayer error constants, and otherwise does nothing. It never
 * claims the error, so the view's own error handling still runs.
 */
package com.melvotec.qujingjia.ui.activity;

import android.media.MediaPlayer;

import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.utils.Logger;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final VideoViewActivity activity;

    VideoErrorListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only these framework codes are logged; any other what value, and every extra code, goes
        // unrecorded.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED || what == MediaPlayer.MEDIA_ERROR_TIMED_OUT || what == MediaPlayer.MEDIA_ERROR_UNKNOWN
                || what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED
                || what == MediaPlayer.MEDIA_ERROR_IO
                || what == MediaPlayer.MEDIA_ERROR_MALFORMED
                || what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
            Logger.logError(BaseActivity.activityName, "onError code = " + what);
        }
        // Returning false tells the VideoView that the error was not handled, so it falls back to
        // its built-in error behaviour.
        return false;
    }
}
