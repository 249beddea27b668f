/*
 * Picasso transformation that enlarges a bitmap whose width is below widthThreshold. It scales by
 * threshold divided by width through FileUtils.scaleBitmap. Wider or equal bitmaps are returned as
 * they are.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.graphics.Bitmap;

import com.melvotec.qujingjia.utils.FileUtils;
import com.melvotec.qujingjia.utils.Logger;

import com.squareup.picasso.Transformation;

class PreviewWidthScalerAa implements Transformation {
	PreviewWidthScalerAa(FeelingsPreviewActivity activity, float widthThreshold) {
		this.activity = activity;
		this.widthThreshold = widthThreshold;
	}
	
	@Override
	public Bitmap transform(Bitmap source) {
		int width = source.getWidth();
		Logger.logDebug("Picasso", "width = " + width);
		if ((float) width < this.widthThreshold) {
			// Example: a threshold of 720 and a width of 480 give a ratio of 1.5.
			float ratio = this.widthThreshold / (float) width;
			Logger.logDebug("Picasso", "ratio = " + ratio);
			return FileUtils.scaleBitmap(source, ratio);
		} else {
			return source;
		}
	}
	
	@Override
	public String key() {
		// The key carries the threshold, so Picasso does not reuse a result cached for another
		// threshold.
		return "PreviewWidthScalerAa(widthThreshold=" + this.widthThreshold + ")";
	}
	
	final FeelingsPreviewActivity activity;
	
	final float widthThreshold;
}
