/*
 * Draws an animated three-dot loading indicator. startProgress sets running and posts a step
 * Runnable on the view's own queue. Each step advances activeDot modulo 3, redraws, and re-posts
 * while running is still true. clearAnimation, or any change to a non-visible state, clears
 * running and drops the pending step. The cycle then stays stopped until startProgress is called
 * again. The dot colour is taken from the theme's colorAccent once, at construction.
 */
package com.talletor.common.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;


/**
 * Three dots in the app's accent colour, one of them enlarged in turn, shown while a value loads.
 */
public class HorizontalDottedProgressAppColor extends View {

    private static final int DOTS = 3;
    private static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index 0 to 2 of the enlarged dot; it starts at 0, so the first step enlarges dot 1.
     */
    private int activeDot;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            activeDot = (activeDot + 1) % DOTS;
            invalidate();
            // A step already running when the view stops still redraws once but does not schedule
            // another.
            if (running) {
                postDelayed(this, STEP_MS);
            }
        }
    };

    public HorizontalDottedProgressAppColor(Context context) {
        this(context, null);
    }

    public HorizontalDottedProgressAppColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The theme's accent colour.
        TypedValue accent = new TypedValue();
        // Resolved once, so a theme change after construction does not recolour the dots.
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        paint.setColor(accent.data);
    }

    /**
     * Starts cycling the dots; clearAnimation() or hiding the view stops it.
     */
    public void startProgress() {
        running = true;
        // Removing first makes a second call restart the timer instead of running two step chains
        // at double speed.
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        running = false;
        removeCallbacks(step);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also called when an ancestor is hidden; becoming visible again does not restart, so
        // startProgress must be called.
        if (visibility != VISIBLE) {
            running = false;
            removeCallbacks(step);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes follow the view: at 120x40 px the radius is 10 and the gap 30, so the dots sit at
        // x = 30, 60, 90 on y = 20, and the active one has radius 15.
        float radius = getHeight() / 4f;
        float gap = getWidth() / (float) (DOTS + 1);
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(gap * (i + 1), getHeight() / 2f, i == activeDot ? radius * 1.5f : radius, paint);
        }
    }
}
