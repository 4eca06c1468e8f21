/*
 * Shows a looping loading animation over the current Unity activity's content. startSpinner
 * creates one fragment, remembers it in the static instance field and adds it to the activity's
 * content view. stopSpinner removes that same fragment and clears the field, so at most one
 * spinner is tracked at a time. Once the fragment is added, onCreateView inflates the layout and
 * attaches the animation drawable. A one-time layout listener then scales the image to the
 * container, and onStart starts the animation. A stop with no instance only logs.
 */
package com.sylator.cs2016;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

public class WbActivityIndicatorFragment extends Fragment {

    public static final String TAG = "activity_indicator";
    public static WbActivityIndicatorFragment instance;

    @SuppressWarnings("WeakerAccess")
    public static WbActivityIndicatorFragment newInstance() {
        return new WbActivityIndicatorFragment();
    }

    private AnimationDrawable loadingAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the fragment across activity recreation keeps the object held in instance the
        // same one the fragment manager tracks.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(ActivityIndicatorResources.LayoutResources.activity_indicator_fragment, container, false);
        ImageView loadingImage = view.findViewById(ActivityIndicatorResources.ViewResources.loading_image);

        // Size and place the spinner relative to the container once it has been laid out
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // An all-zero layout means the view has not been measured yet. Returning here
                // keeps the listener attached for the next, real layout.
                if (left == 0 && top == 0 && right == 0 && bottom == 0) {
                    return;
                }
                ImageView image = v.findViewById(ActivityIndicatorResources.ViewResources.loading_image);
                float width = right - left;
                // Worked example: a container 1000 px wide and 600 px tall gives an image 87 px
                // wide and 99 px tall (87 × 1.1444445 ≈ 99.6, truncated). The left margin is 34 px
                // and the bottom margin 20 px (600 × 0.034 = 20.4).
                float size = 0.087F * width;
                image.getLayoutParams().width = (int) size;
                image.getLayoutParams().height = (int) (1.1444445F * size);
                // This cast requires the image's parent to supply layout params that support
                // margins.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
                layoutParams.leftMargin = (int) (width * 0.034F);
                layoutParams.bottomMargin = (int) ((bottom - top) * 0.034F);
                image.setLayoutParams(layoutParams);
                image.requestLayout();
                // Detaching after the first real layout makes the sizing run once, so later
                // container size changes do not resize the image.
                v.removeOnLayoutChangeListener(this);
            }
        });

        loadingImage.setBackgroundResource(ActivityIndicatorResources.DrawableResources.loading_animation);
        // The cast assumes the background resource inflates to an AnimationDrawable. onStart
        // relies on this field being set here.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, after onCreateView has set loadingAnimation.
        loadingAnimation.start();
    }

    @SuppressWarnings("unused")
    public static void startSpinner() {
        // A spinner already shown stays the one that stopSpinner removes.
        if (instance != null) {
            return;
        }

        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            Log.d("WbActivityIndicator", "Failed to get current activity from unity player! Cannot add activity indicator fragment.");
            return;
        }

        // The field is set before the asynchronous commit, so a second startSpinner call returns
        // early instead of adding another fragment.
        instance = new WbActivityIndicatorFragment();

        activity.getFragmentManager()
            .beginTransaction()
            .add(android.R.id.content, instance, TAG)
            .commit();
    }

    @SuppressWarnings("unused")
    public static void stopSpinner()
    {
        if (instance == null)
        {
            Log.d("WbActivityIndicator", "Fragment instance is null! Cannot remove activity indicator.");
            return;
        }

        // The instance is kept for a later stop, as the fragment can only be removed through the current activity.
        if (UnityPlayer.currentActivity == null)
        {
            Log.d("WbActivityIndicator", "Failed to get current activity from unity player! Cannot remove activity indicator fragment.");
            return;
        }

        UnityPlayer.currentActivity.getFragmentManager()
            .beginTransaction()
            .remove(instance)
            .commit();

        // Clearing the field after the removal is queued lets the next startSpinner create a fresh
        // fragment.
        instance = null;
    }
}
