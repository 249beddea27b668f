/*
 * Checks under Robolectric that the video screen plays the URL given as the "videoUrl" extra. It
 * ignores the back key while playing, and when the video completes it sets RESULT_OK and finishes.
 */
package com.melvotec.qujingjia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.melvotec.qujingjia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    @Test
    public void guideVideoCannotBeLeftAndReportsItsEnd() throws Exception {
        com.melvotec.qujingjia.ShellTestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("videoUrl", "http://127.0.0.1:1/guide.mp4");
        VideoViewActivity video = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        VideoView view = video.findViewById(R.id.ac_video_view);
        // Robolectric's VideoView shadow records the path passed to setVideoPath without fetching
        // anything, so this is enough to show the extra reached the player.
        assertEquals("http://127.0.0.1:1/guide.mp4", shadowOf(view).getVideoPath());

        // Back goes straight to onKeyDown, so the assertion below shows the activity itself
        // swallows the key instead of finishing.
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(video.isFinishing());
        // The shadow returns the completion listener the activity registered, and invoking it
        // directly plays the part of playback reaching its end.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        assertTrue(video.isFinishing());
    }
}
