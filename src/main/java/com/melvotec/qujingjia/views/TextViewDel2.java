package com.melvotec.qujingjia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melvotec.qujingjia.R;

/**
 * A TextView that, when strikeThrough is on, draws a 3 px anti-aliased line in
 * text_color_yell_four across its full width at half its height, over the text.
 */
public class TextViewDel2 extends TextView {

	private boolean strikeThrough;

	public TextViewDel2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = null;
		if (this.strikeThrough) {
			p = new Paint();
			p.setColor(getResources().getColor(R.color.text_color_yell_four));
			p.setAntiAlias(true);
			p.setStrokeWidth(3.0F);
			// Drawn after super.onDraw, so the line lies on top of the text.
			canvas.drawLine(0.0F, getHeight() / 2, getWidth(), getHeight() / 2, p);
		}
	}

	public boolean setStrikeThrough(boolean strikeThrough) {
		// Returns the new value. It does not invalidate, so the line appears or goes away at the
		// next redraw.
		return this.strikeThrough = strikeThrough;
	}
}
