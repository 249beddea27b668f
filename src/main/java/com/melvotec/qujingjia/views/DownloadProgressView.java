/*
 * A flat horizontal bar: the whole view is filled with normalColor, then a progressColor band is
 * drawn from the left edge to progressWidth. The band's pixel width is computed in setProgress
 * from the measured width, so progress set before measurement draws nothing until it is set again.
 */
package com.melvotec.qujingjia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度条
 */
public class DownloadProgressView extends View{
    private int normalColor= Color.parseColor("#e6e6e6");
    private int progressColor=Color.parseColor("#00cc99");
    /**
     * Stored, but onDraw reads only progressWidth.
     */
    private float progress=0;
    private int progressWidth =0;
    private  final Paint paint=new Paint();

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
    }

    /**
     * 进度(0-1.0f)
     * @param progress
     */
    public void setProgress(float progress){
        this.progress=progress;
        // With a width of 400 px and progress 0.25, the band is 100 px wide.
        progressWidth = (int)(getMeasuredWidth()*progress);
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }
    public void setProgressRes(int mProgressColor) {
        // Used directly as an ARGB color by the paint, not as a resource id.
        this.progressColor = mProgressColor;
        postInvalidate();
    }
    public void setNormalRes(int normalColor){
        this.normalColor=normalColor;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(normalColor);
        paint.setColor(progressColor);
        // A stroke as thick as the view, drawn along the vertical center, covers the full height
        // from x=0 to progressWidth.
        paint.setStrokeWidth(getMeasuredHeight());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine(0,getMeasuredHeight()/2,progressWidth,getMeasuredHeight()/2,paint);
    }
}
