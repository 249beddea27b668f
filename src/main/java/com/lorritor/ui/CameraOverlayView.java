/*
 * Custom view drawn over the card camera preview. init must run once to set up the paints; the
 * owner then supplies the preview area and the guide frame, and feeds in detection results as they
 * come. onDraw paints four dim bands around the frame and one line along each frame edge, coloured
 * by the matching flag of the last DetectionInfo.
 */
package com.lorritor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.garlevel.face.DetectionInfo;

/**
 * Over the card preview: dims everything outside the guide frame and draws the frame's edges,
 * green where the detector found the card's edge, white where not.
 */
public class CameraOverlayView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect previewRect;
    private Rect frame;
    private DetectionInfo detectionInfo;

    public CameraOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // An alpha of 0x99 on black covers the area at about 60 percent opacity (153 of 255).
        maskPaint.setColor(0x99000000);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(6f);
    }

    public void setCameraPreviewRect(Rect previewRect) {
        this.previewRect = previewRect;
    }

    /**
     * The rotation argument is not used here; copying the Rect means later changes to the caller's
     * object don't move the drawing.
     */
    public void setFrame(Rect frame, int rotation) {
        this.frame = new Rect(frame);
        invalidate();
    }

    public void setDetectionInfo(DetectionInfo detectionInfo) {
        this.detectionInfo = detectionInfo;
        // postInvalidate rather than invalidate, so this may be called from a thread other than
        // the main one.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame == null) return;
        // With no preview rect set, the whole view is the area to dim.
        Rect area = previewRect != null ? previewRect : new Rect(0, 0, getWidth(), getHeight());
        // The top and bottom bands span the full area width, while the side bands only span the
        // frame's height, so no region is dimmed twice.
        canvas.drawRect(area.left, area.top, area.right, frame.top, maskPaint);
        canvas.drawRect(area.left, frame.bottom, area.right, area.bottom, maskPaint);
        canvas.drawRect(area.left, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, area.right, frame.bottom, maskPaint);
        // Before any detection result arrives, a fresh DetectionInfo supplies the edge flags, so
        // the frame is still drawn.
        DetectionInfo info = detectionInfo != null ? detectionInfo : new DetectionInfo();
        drawEdge(canvas, info.topEdge, frame.left, frame.top, frame.right, frame.top);
        drawEdge(canvas, info.bottomEdge, frame.left, frame.bottom, frame.right, frame.bottom);
        drawEdge(canvas, info.leftEdge, frame.left, frame.top, frame.left, frame.bottom);
        drawEdge(canvas, info.rightEdge, frame.right, frame.top, frame.right, frame.bottom);
    }

    private void drawEdge(Canvas canvas, boolean found, int startX, int startY, int stopX, int stopY) {
        edgePaint.setColor(found ? Color.GREEN : Color.WHITE);
        canvas.drawLine(startX, startY, stopX, stopY, edgePaint);
    }
}
