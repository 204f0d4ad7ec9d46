/*
 * Builds one full-size overlay per activity: a clickable FrameLayout with a centred indeterminate
 * ProgressBar, added on top of the activity's content view. The overlay starts GONE and is exposed
 * as progressView. Setting it VISIBLE shows it, and hide() sets it GONE again.
 */
package com.talletor.common.customviews;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A full-screen spinner laid over an activity's content while a request runs. It starts hidden;
 * callers show it through progressView and hide it with hide().
 */
public class ProgressBarHandler {

    public static ProgressBarHandler instance;

    public View progressView;

    public ProgressBarHandler(AppCompatActivity activity) {
        // The activity's content view must exist when this runs, since the overlay is added to it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout overlay = new FrameLayout(activity);
        // The overlay swallows touches so the screen cannot be used while it shows.
        overlay.setClickable(true);
        ProgressBar spinner = new ProgressBar(activity);
        spinner.setIndeterminate(true);
        overlay.addView(spinner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added last, so it draws above the views already in content; views added later would draw
        // over it.
        content.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setVisibility(View.GONE);
        progressView = overlay;
    }

    public void hide() {
        progressView.setVisibility(View.GONE);
    }
}
