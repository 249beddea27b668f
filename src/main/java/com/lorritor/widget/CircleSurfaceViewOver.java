/*
 * Draws a stroked arc starting at the top of its bounds. sweep stays 0 until startAnimator runs a
 * ValueAnimator from 0 to 360 degrees over duration milliseconds. Each update stores the angle and
 * invalidates the view, so onDraw redraws a growing ring.
 */
package com.lorritor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The ring over the liveness preview; startAnimator sweeps it round once when the check ends. */
public class CircleSurfaceViewOver extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Duration in milliseconds; setAnimatorDuration only affects animators started after it.
     */
    private int duration = 600;
    private float sweep = 0;

    public CircleSurfaceViewOver(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setAnimatorDuration(int duration) {
        this.duration = duration;
    }

    public void startAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // sweep is not reset when the animation ends, so the full ring stays drawn until
                // another run starts again from 0.
                sweep = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is inset by 4 px, half the 8 px stroke, so the stroke stays inside the view;
        // a 200 px square gives radius 96.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 4f;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        // -90 degrees is the top of the circle, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90f, sweep, false, paint);
    }
}
