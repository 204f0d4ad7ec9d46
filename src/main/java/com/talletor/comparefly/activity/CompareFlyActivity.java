/*
 * Hosts the compare-fly screens in R.id.flight_containerBase below a step title, a summary line
 * and a progress bar. On first creation with a "RouteArrayList" extra it opens straight on the
 * review screen, handing it all the extras. Screens update the bar through showStep, which fills
 * all three views at once.
 */
package com.talletor.comparefly.activity;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.indbrewardz.R;
import com.talletor.common.activity.BaseActivity;
import com.talletor.comparefly.fragments.CompareFlightReviewFragment;

/**
 * Hosts the compare-fly screens in flight_containerBase under a step bar; started with a chosen
 * flight's extras, the review of that flight.
 */
public class CompareFlyActivity extends BaseActivity {

    /**
     * Assigned in onCreate, so showStep must not be called before then.
     */
    public TextView tvStepTitle;
    public TextView tvStepSummary;
    public ProgressBar pbSteps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_fly);
        tvStepTitle = findViewById(R.id.tvStepTitle);
        tvStepSummary = findViewById(R.id.tvStepSummary);
        pbSteps = findViewById(R.id.pbSteps);
        // Started with a chosen flight's routes, it opens on the review of that flight.
        if (savedInstanceState == null && getIntent().hasExtra("RouteArrayList")) {
            // The savedInstanceState check keeps a recreated activity from stacking a second
            // review screen on the one the fragment manager restores; the whole extras bundle, not
            // just the routes, goes to the review screen.
            addFragment(new CompareFlightReviewFragment(getIntent().getExtras()), R.id.flight_containerBase, false);
        }
    }

    /**
     * Shows the current step, how many steps are done, the screen's title and the search summary.
     */
    public void showStep(int step, int doneSteps, String title, String summary) {
        // An empty title shows the step alone via txt_step; otherwise txt_step_title gets both, so
        // step 2 with title "Review" formats txt_step_title with 2 and "Review".
        tvStepTitle.setText(title.isEmpty() ? getString(R.string.txt_step, step) : getString(R.string.txt_step_title, step, title));
        tvStepSummary.setText(summary);
        // The bar's progress is the count of finished steps, not the current step number.
        pbSteps.setProgress(doneSteps);
    }
}
