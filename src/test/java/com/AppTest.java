/*
 * Robolectric tests of app start-up and the launcher activity, plus helpers other test classes
 * reuse: launch builds the launcher activity, lastUnityMessage reads what was last sent to Unity,
 * and resetStatics clears static state between tests.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sylator.cs3.WbUnityActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Static fields outlive a test, so each is cleared to keep one test's context or activity from
     * leaking into the next.
     */
    @After
    public void resetStatics() {
        App.context = null;
        WbUnityActivity.resumed = false;
        UnityPlayer.currentActivity = null;
    }

    public static ActivityController<WbUnityActivity> launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sylator.cs3");
        // Fails early if the manifest's launcher entry points at another activity.
        assertEquals(WbUnityActivity.class.getName(), launcher.getComponent().getClassName());
        // Returned before any lifecycle step; callers call setup() to create and resume it.
        return Robolectric.buildActivity(WbUnityActivity.class, launcher);
    }

    public static String lastUnityMessage() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Newest entry; with nothing logged under "Unity" the index is -1 and get throws.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void appStartsWithItsNativeLibrary() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.context);
        assertEquals(1170, SMC.DCvJcyQvgCZTCgsTmYDM(1170));
    }

    @Test
    public void launcherActivityIsResumedOnlyBetweenResumeAndPauseOrStop() {
        ActivityController<WbUnityActivity> controller = launch().setup();
        // UnityPlayerActivity.onCreate records the activity as Unity's current one.
        assertSame(controller.get(), UnityPlayer.currentActivity);
        assertTrue(WbUnityActivity.resumed);
        controller.pause();
        assertFalse(WbUnityActivity.resumed);
        controller.resume();
        assertTrue(WbUnityActivity.resumed);
        // The flag must stay false once stopped, not just paused.
        controller.pause().stop();
        assertFalse(WbUnityActivity.resumed);
    }

    @Test
    public void newIntentSendsItsLinkToUnity() {
        ActivityController<WbUnityActivity> controller = launch().setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cs3://join?room=7"));
        controller.newIntent(link);
        assertEquals("Administration.OnNativeMessage: cs3://join?room=7", lastUnityMessage());
        assertSame(link, controller.get().getIntent());
        controller.newIntent(new Intent());
        // An intent without data still sends a message, with empty text after the colon.
        assertEquals("Administration.OnNativeMessage: ", lastUnityMessage());
    }
}
