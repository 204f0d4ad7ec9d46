// Stand-in for speedviewlib's Gauge: a plain View that keeps its sections and its speed, moves
// the speed when told and draws both plainly.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.gauge.GaugeAnimatorUpdater;

import com.github.anastr.speedviewlib.components.Section;

import java.util.ArrayList;
import java.util.List;

public abstract class Gauge extends View {

    // The dial runs from 0 to this speed
    private static final float MAX_SPEED = 100f;

    private final List<Section> sections = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dial = new RectF();
    private float currentSpeed;
    private ValueAnimator speedAnimator;

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Removes every section
    public void clearSections() {
        sections.clear();
        invalidate();
    }

    // Adds sections after those already there
    public void addSections(List<Section> newSections) {
        sections.addAll(newSections);
        invalidate();
    }

    /**
     * Moves the speed to the given one (kept within the dial) over a short animation.
     */
    public void speedTo(float speed) {
        if (speedAnimator != null) {
            speedAnimator.cancel();
        }
        speedAnimator = ValueAnimator.ofFloat(currentSpeed, Math.max(0f, Math.min(speed, MAX_SPEED)));
        speedAnimator.setDuration(500);
        speedAnimator.addUpdateListener(new GaugeAnimatorUpdater(this, 0));
        speedAnimator.start();
    }

    // One frame of a speed change: the gauge takes the animated speed
    public static void onSpeedFrame(Gauge gauge, ValueAnimator animator) {
        gauge.currentSpeed = (float) animator.getAnimatedValue();
        gauge.invalidate();
    }

    // One frame of a tremble around the speed: the gauge takes the animated speed
    public static void onTrembleFrame(Gauge gauge, ValueAnimator animator) {
        gauge.currentSpeed = (float) animator.getAnimatedValue();
        gauge.invalidate();
    }

    public float getSpeed() {
        return currentSpeed;
    }

    // The sections as arcs of a half dial, the speed as a needle and its figure under it
    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        float cx = getWidth() / 2f;
        float cy = radius + stroke;
        dial.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        for (Section section : sections) {
            paint.setColor(section.color);
            canvas.drawArc(dial, 180f + 180f * section.start, 180f * (section.end - section.start), false, paint);
        }
        double angle = Math.PI * (1 + currentSpeed / MAX_SPEED);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(stroke / 3);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * radius, cy + (float) Math.sin(angle) * radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(stroke * 1.5f);
        canvas.drawText(String.valueOf((int) currentSpeed), cx, cy + stroke * 1.5f, paint);
    }
}
