/*
 * Renders PieData as a pie. Each entry's share of the total becomes a wedge, laid clockwise from
 * the top and labelled at three quarters of the radius. A white disc of half the radius is then
 * painted over the middle and carries centerText. setData and setCenterText only store and
 * invalidate, and animateY drives phase through onAnimationUpdate. onDraw reads all of this state
 * on each frame.
 */
package com.selrarix.teacher.piechart;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Draws the slices of its data as a ring, each in its color with its value and label on it, and
 * the center text in the hole.
 */
public class PieChart extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Both paints are reused and recolored in every onDraw, so drawing allocates none.
     */
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Keeps at most one decimal: 12.34 shows as "12.3" and 12.0 as "12".
     */
    private final DecimalFormat valueFormat = new DecimalFormat("0.#");
    private PieData data;
    private CharSequence centerText = "";
    /** How much of each slice is drawn, from 0 to 1; animateY runs it up. */
    private float phase = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Center alignment makes each x passed to drawText the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Grows the slices from nothing to their full size over durationMillis. */
    public void animateY(int durationMillis, TimeInterpolator interpolator) {
        // phase runs from 0 to 1 over the duration, redrawing the chart at each step.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        phase = (float) animator.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Uses the smaller side so the pie fits: a 300 by 200 view gives 100.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (data != null) {
            PieDataSet set = data.dataSet;
            // The default 18 dp at density 2 removes 36 px, so the radius becomes 64.
            radius -= set.selectionShift * density;
            box.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // A total of zero or less stops the loop at its condition, leaving only the center
            // disc.
            float total = 0f;
            for (PieEntry entry : set.entries) {
                total += entry.value;
            }
            // The slice space is a gap at the ring's edge, turned into degrees.
            float gap = (float) Math.toDegrees(set.sliceSpace * density / radius);
            textPaint.setColor(set.valueTextColor);
            textPaint.setTextSize(set.valueTextSize * density);
            float angle = 270f;
            for (int i = 0; total > 0f && i < set.entries.size(); i++) {
                PieEntry entry = set.entries.get(i);
                // Values 30 and 10 sweep 270 and 90 degrees at phase 1. At phase 0.5 they sweep
                // 135 and 45, so only half the circle is filled.
                float sweep = entry.value / total * 360f * phase;
                if (sweep > 0f) {
                    // The gap is capped at the sweep so an arc never goes negative. A single slice
                    // covering the whole circle gets no gap.
                    float space = sweep < 360f ? Math.min(gap, sweep) : 0f;
                    // Colors cycle: with 3 colors, the fourth slice takes the first. colors must
                    // not be empty.
                    slicePaint.setColor(set.colors.get(i % set.colors.size()));
                    // The wedge starts half a gap late and ends half a gap early, so neighbors
                    // share the gap evenly. useCenter draws a filled wedge rather than an outline.
                    canvas.drawArc(box, angle + space / 2f, sweep - space, true, slicePaint);
                    // Text sits on the slice's middle angle at 75% of the radius, outside the disc
                    // of 50% that covers the center. The label goes one text size below the value.
                    double middle = Math.toRadians(angle + sweep / 2f);
                    float x = centerX + (float) Math.cos(middle) * radius * 0.75f;
                    float y = centerY + (float) Math.sin(middle) * radius * 0.75f;
                    canvas.drawText(valueFormat.format(entry.value), x, y, textPaint);
                    canvas.drawText(entry.label, x, y + textPaint.getTextSize(), textPaint);
                }
                // The angle advances by the full sweep, gap included, so the next slice starts
                // where this one's share ends.
                angle += sweep;
            }
        }
        // The disc and center text are drawn even with no data. In that case the radius is not
        // reduced by selectionShift.
        slicePaint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, radius / 2f, slicePaint);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(12f * density);
        // Lowering the baseline by a third of the text size roughly centers the text vertically.
        canvas.drawText(centerText.toString(), centerX, centerY + textPaint.getTextSize() / 3f, textPaint);
    }
}
