/*
 * Listens to an animation and, when it ends, calls SlideDialog.finishDismiss on the dialog it was
 * built with. Start and repeat events are ignored.
 */
package com.melvotec.qujingjia.views;

import android.view.animation.Animation;

/**
 * 动画完成的监听
 */
class AnimationFinishListener implements Animation.AnimationListener {
	final SlideDialog outer;

	AnimationFinishListener(SlideDialog slideDialog) {
		this.outer = slideDialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Any exception from the dismissal is caught and printed, so it does not escape the
		// animation callback.
		try {
			SlideDialog.finishDismiss(outer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
