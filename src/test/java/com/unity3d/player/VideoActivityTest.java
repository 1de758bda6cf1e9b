/*
 * Robolectric tests that run VideoActivity either through its whole start-up, where the stub ad
 * loads and plays by itself, or only constructed, where each test calls the activity's stored
 * mVideoAdListener callbacks by hand. Results are read from the window, from isFinishing, and from
 * ShadowLog messages under the tags VideoActivity and Unity. The UnityPlayer stub writes each
 * UnitySendMessage as a Unity log line.
 */
package com.unity3d.player;

import static android.view.View.*;
import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.os.Looper;
import android.view.*;
import com.vivo.ad.video.VideoAdListener;
import java.util.List;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * setup() runs create through resume, so the stub ad is requested and shown without any
     * further call.
     */
    private static VideoActivity start() {
        return Robolectric.buildActivity(VideoActivity.class).setup().get();
    }

    /** Not created, so no ad plays. */
    private static VideoActivity attached() {
        // onCreate never runs, so the listener tests need mVideoAdListener to be set on
        // construction alone, or listener() returns null.
        return Robolectric.buildActivity(VideoActivity.class).get();
    }

    private static VideoAdListener listener(VideoActivity activity) {
        // Reads the private field by name, so renaming it in VideoActivity breaks every listener
        // test.
        return getField(activity, "mVideoAdListener");
    }

    private static List<String> logs(String tag) {
        // Keeps only the messages, in logged order, so List.of comparisons check both count and
        // order.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).toList();
    }

    @Test
    public void createOpensFullScreenAndRequestsAd() {
        VideoActivity activity = start();
        Window window = activity.getWindow();
        // Exact equality, so any extra system UI flag fails the test.
        assertEquals(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION,
                window.getDecorView().getSystemUiVisibility());
        // The OR is 0 only when both bar colors are 0.
        assertEquals(0, window.getStatusBarColor() | window.getNavigationBarColor());
        int flags = FLAG_KEEP_SCREEN_ON | FLAG_HARDWARE_ACCELERATED;
        // The mask ignores unrelated flags but needs both bits, e.g. only KEEP_SCREEN_ON gives a
        // mismatch.
        assertEquals(flags, window.getAttributes().flags & flags);
        assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.getAttributes().layoutInDisplayCutoutMode);
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertNotNull(getField(activity, "mRewardVideoAd"));
    }

    @Test
    public void closeAfterCompletionRewardsOnceAndFinishes() {
        // The stub posts start, completion and close-after-complete, and the activity must be
        // finishing once they have run.
        assertTrue(start().isFinishing());
        assertTrue(logs("VideoActivity").contains("onVideoStart"));
        // Exactly one Unity message, so a second reward call fails.
        assertEquals(List.of("AdManager.OnAdPlayed()"), logs("Unity"));
    }

    @Test
    public void failuresAndEarlyCloseFinishWithoutReward() {
        for (Consumer<VideoAdListener> callback : List.<Consumer<VideoAdListener>>of(l -> l.onAdFailed(""),
                l -> l.onVideoError(""), l -> l.onNetError(""), l -> l.onRequestLimit(), l -> l.onFrequency(), l -> l.onVideoClose(50))) {
            // A fresh activity per callback, so one finish cannot mask another.
            VideoActivity activity = attached();
            callback.accept(listener(activity));
            assertTrue(activity.isFinishing());
        }
        assertEquals(List.of(), logs("Unity"));
    }

    @Test
    public void progressOnlyLogs() {
        VideoActivity activity = attached();
        VideoAdListener l = listener(activity);
        // Start and completion alone neither finish nor reward, which only
        // onVideoCloseAfterComplete leads to.
        l.onVideoStart();
        l.onVideoCompletion();
        assertFalse(activity.isFinishing());
        assertEquals(List.of(), logs("Unity"));
    }

    @Test
    public void loadWithoutStoredAdShowsNothing() {
        listener(attached()).onAdLoad();
        // Runs anything the load posted, so a delayed show would still be caught.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logs("VideoActivity").contains("onVideoStart"));
    }
}
