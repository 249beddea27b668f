/*
 * Picasso transformation that scales up bitmaps narrower than widthThreshold. The factor is
 * threshold over width, applied with FileUtils.scaleBitmap. A width at or above the threshold
 * returns the source untouched.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.graphics.Bitmap;

import com.melvotec.qujingjia.utils.FileUtils;
import com.melvotec.qujingjia.utils.Logger;

import com.squareup.picasso.Transformation;

class PreviewWidthScalerY implements Transformation {
	PreviewWidthScalerY(FeelingsPreviewActivity activity, float widthThreshold) {
		this.activity = activity;
		this.widthThreshold = widthThreshold;
	}
	
	@Override
	public Bitmap transform(Bitmap source) {
		int width = source.getWidth();
		Logger.logDebug("Picasso", "width = " + width);
		if ((float) width < this.widthThreshold) {
			// Example: a threshold of 1000 and a width of 250 give a ratio of 4.0.
			float ratio = this.widthThreshold / (float) width;
			Logger.logDebug("Picasso", "ratio = " + ratio);
			return FileUtils.scaleBitmap(source, ratio);
		} else {
			return source;
		}
	}
	
	@Override
	public String key() {
		// Picasso keys its cache on this string, and the threshold is part of it.
		return "PreviewWidthScalerY(widthThreshold=" + this.widthThreshold + ")";
	}
	
	final FeelingsPreviewActivity activity;
	
	final float widthThreshold;
}
