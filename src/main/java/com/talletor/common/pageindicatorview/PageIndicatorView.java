/*
 * Draws a horizontally centred row of filled circles, one per page, with the circle at the
 * selected index painted with the theme's accent colour and the rest with a fixed colour. setCount
 * and setSelection only store a value and call invalidate, so onDraw always works from the latest
 * pair. Circle size follows the view's height and spacing follows the circle size, so the layout
 * decides how large the dots are.
 */
package com.talletor.common.pageindicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of dots under a pager, the selected page's dot drawn in the accent colour.
 */
public class PageIndicatorView extends View {

    /**
     * Resolved once in the constructor from the theme's colorAccent, so a theme change after
     * construction is not picked up.
     */
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Number of dots; zero draws nothing, and a negative value also draws nothing because the loop
     * never runs.
     */
    private int count;
    /**
     * Index of the highlighted dot; a value outside 0..count-1 leaves every dot in the unselected
     * colour.
     */
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        // resolveRefs is true so a colour given as a reference to another resource still ends up
        // as a colour value in accent.data.
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        selectedPaint.setColor(accent.data);
        paint.setColor(0xFFCCCCCC);
    }

    public void setCount(int count) {
        this.count = count;
        // invalidate only schedules a redraw, so several setter calls in a row cost one onDraw.
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        // Diameter is two thirds of the height, leaving a sixth of the height above and below each
        // dot.
        float radius = getHeight() / 3f;
        // Centre-to-centre distance of three radii leaves a gap of one radius between neighbouring
        // dots.
        float step = radius * 3;
        // Centres the whole row: for width 200, height 30 and count 3, radius is 10, step 30 and
        // start (200 - 60) / 2 = 70, giving centres at 70, 100 and 130.
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + step * i, getHeight() / 2f, radius, i == selection ? selectedPaint : paint);
        }
    }
}
