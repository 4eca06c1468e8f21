/*
 * Checks the static spinner calls of WbActivityIndicatorFragment. With an activity running,
 * startSpinner adds a tagged fragment over the content view, with a running 30-frame animation at
 * a fixed size and corner. stopSpinner removes it, even after repeated calls and a call made with
 * no current activity. With no activity at all, neither call leaves an instance.
 */
package com.sylator.cs2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.AppTest;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WbActivityIndicatorFragmentTest {

    @After
    public void resetStatics() {
        new AppTest().resetStatics();
        // The fragment keeps a static instance, cleared here so no test starts with a spinner.
        WbActivityIndicatorFragment.instance = null;
    }

    @Test
    @Config(qualifiers = "w1000dp-h1000dp-mdpi")
    public void spinnerShowsOverTheCurrentActivityUntilStopped() {
        Activity activity = AppTest.launch().setup().get();
        WbActivityIndicatorFragment.startSpinner();
        WbActivityIndicatorFragment.startSpinner();
        // Fragment transactions posted to the main thread run only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = activity.getFragmentManager().findFragmentByTag(WbActivityIndicatorFragment.TAG);
        assertEquals(android.R.id.content, ((View) fragment.getView().getParent()).getId());
        ImageView image = fragment.getView().findViewById(ActivityIndicatorResources.ViewResources.loading_image);
        AnimationDrawable animation = (AnimationDrawable) image.getBackground();
        assertTrue(animation.isRunning());
        assertEquals(30, animation.getNumberOfFrames());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        assertEquals(87, image.getWidth());
        assertEquals(99, image.getHeight());
        assertEquals(34, params.leftMargin);
        assertEquals(34, params.bottomMargin);
        // The bottom margin of 34 on a 1000 pixel screen puts the image's bottom edge at 966.
        assertEquals(1000 - 34, image.getBottom());

        UnityPlayer.currentActivity = null;
        // Stopped once with no current activity, then twice with it; after the looper runs, no
        // tagged fragment is left.
        WbActivityIndicatorFragment.stopSpinner();
        UnityPlayer.currentActivity = activity;
        WbActivityIndicatorFragment.stopSpinner();
        WbActivityIndicatorFragment.stopSpinner();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag(WbActivityIndicatorFragment.TAG));
    }

    @Test
    public void spinnerWithoutActivityOnlyLogs() {
        WbActivityIndicatorFragment.startSpinner();
        WbActivityIndicatorFragment.stopSpinner();
        assertNull(WbActivityIndicatorFragment.instance);
    }
}
