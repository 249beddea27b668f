/*
 * Drawable that draws the wheel selector's two horizontal divider lines from x 0 to the selector's
 * viewWidth, at the y values getLineBounds()[0] and [1], using the selector's dividerPaint.
 */
package com.melvotec.qujingjia.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class DividerDrawable extends Drawable {
    final DSDialogWheelSelector selector;

    DividerDrawable(DSDialogWheelSelector wheelSelector) {
        this.selector = wheelSelector;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawLine(0.0f, (float) this.selector.getLineBounds()[0], (float) this.selector.viewWidth, (float) this.selector.getLineBounds()[0], this.selector.dividerPaint);
        canvas.drawLine(0.0f, (float) this.selector.getLineBounds()[1], (float) this.selector.viewWidth, (float) this.selector.getLineBounds()[1], this.selector.dividerPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN; alpha and color filter calls above are ignored.
        return 0;
    }
}
