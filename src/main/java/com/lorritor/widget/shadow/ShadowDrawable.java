/*
 * Draws a rounded card twice into a rectangle inset from the bounds by the shadow radius. The
 * first pass uses a paint with a shadow layer, the second a plain paint of the same colour, so
 * around the card only the blurred shadow shows. The config is read at construction and on each
 * bounds change.
 */
package com.lorritor.widget.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A card of the given colour and corner radii, inset by the shadow radius, with a blurred shadow. */
public class ShadowDrawable extends Drawable {
    private final ShadowConfig config;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radiusX;
    private final float radiusY;
    private final RectF card = new RectF();

    public ShadowDrawable(ShadowConfig config, int color, float radiusX, float radiusY) {
        this.config = config;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        paint.setColor(color);
        shadowPaint.setColor(color);
        // The blur radius is at least 1, and the shadow is offset downward only. These ints are
        // copied now, so later config changes do not alter this layer.
        shadowPaint.setShadowLayer(Math.max(1, config.shadowRadius), 0, config.shadowOffset, config.shadowColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The inset leaves room for the blur: with shadowRadius 10, bounds 0,0 to 200,100 give a
        // card from 10,10 to 190,90.
        card.set(bounds.left + config.shadowRadius, bounds.top + config.shadowRadius,
                bounds.right - config.shadowRadius, bounds.bottom - config.shadowRadius);
    }

    @Override
    public void draw(Canvas canvas) {
        // The shadow pass comes first, so the plain pass covers the shadow paint's own fill.
        canvas.drawRoundRect(card, radiusX, radiusY, shadowPaint);
        canvas.drawRoundRect(card, radiusX, radiusY, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter reach only the top paint; the shadow paint keeps its own.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the inset margin and the shadow leave parts of the
        // bounds undrawn or partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
