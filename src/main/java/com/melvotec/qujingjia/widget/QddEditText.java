/*
 * An EditText that draws an edit bitmap just after its text. It does so only while it is enabled,
 * unfocused, non-empty and has the icon switched on. The switch is read once in the constructor
 * and checked on each onDraw pass. It comes from the first attribute of the QddEditText styleable,
 * or is always on for the one-argument constructor.
 */
package com.melvotec.qujingjia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.melvotec.qujingjia.R;

public class QddEditText extends EditText {
    private Bitmap editIcon;
    private Paint paint;
    private int iconX;
    private boolean showIcon;

    public QddEditText(Context context) {
        super(context);
        initIcon(true);
    }

    public QddEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QddEditText);
        // Index 0 is the first entry of the styleable array. An absent attribute yields true, so
        // the icon shows unless the layout turns it off.
        boolean showIcon = typedArray.getBoolean(0, true);
        initIcon(showIcon);
        // The TypedArray is recycled only after the boolean has been copied out, because values
        // cannot be read from it after recycling.
        typedArray.recycle();
    }
    private void initIcon(boolean showIcon) {
        // The cast requires the drawable resource to be a plain bitmap drawable; any other
        // drawable type throws ClassCastException here.
        editIcon = ((BitmapDrawable)getResources().getDrawable(R.drawable.edit_icon)).getBitmap();
        this.showIcon = showIcon;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 未获取焦点且有内容时，在文字后绘制编辑图标
        if (isEnabled() && !isFocused() && !isEmpty() && showIcon) {
            paint = getPaint();
            // The text paint measures the same glyphs that were drawn, so the icon starts 5dp past
            // the text, after the left padding. For example, 120px of text at density 2 with no
            // padding gives iconX 130.
            iconX = getCompoundPaddingLeft() + (int) paint.measureText(getText().toString()) + dpToPx(5);
            // The top edge is (view height − icon height) / 2 in integer math, which centers the
            // icon: a 100px view and a 40px icon give 30.
            canvas.drawBitmap(editIcon, iconX, (getMeasuredHeight() - editIcon.getHeight()) / 2, paint);
        }
    }
    private int dpToPx(float dp) {
        return (int)  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    private boolean isEmpty() {
        // Whitespace counts as content, so a single space still makes the icon appear.
        return getText().length() == 0;
    }
}
