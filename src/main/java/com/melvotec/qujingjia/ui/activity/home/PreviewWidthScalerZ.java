/*
 * Picasso transformation that upscales any bitmap whose width falls short of widthThreshold. It
 * uses the ratio threshold/width and FileUtils.scaleBitmap. Bitmaps at least that wide pass
 * through unchanged.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.graphics.Bitmap;

import com.melvotec.qujingjia.utils.FileUtils;
import com.melvotec.qujingjia.utils.Logger;

import com.squareup.picasso.Transformation;

class PreviewWidthScalerZ implements Transformation {
	PreviewWidthScalerZ(FeelingsPreviewActivity activity, float widthThreshold) {
		this.activity = activity;
		this.widthThreshold = widthThreshold;
	}
	
	@Override
	public Bitmap transform(Bitmap source) {
		int width = source.getWidth();
		Logger.logDebug("Picasso", "width = " + width);
		if ((float) width < this.widthThreshold) {
			// Example: a threshold of 900 and a width of 600 give a ratio of 1.5.
			float ratio = this.widthThreshold / (float) width;
			Logger.logDebug("Picasso", "ratio = " + ratio);
			return FileUtils.scaleBitmap(source, ratio);
		} else {
			return source;
		}
	}
	
	@Override
	public String key() {
		// Including the threshold in the key separates cached results for different thresholds.
		return "PreviewWidthScalerZ(widthThreshold=" + this.widthThreshold + ")";
	}
	
	final FeelingsPreviewActivity activity;
	
	final float widthThreshold;
}
