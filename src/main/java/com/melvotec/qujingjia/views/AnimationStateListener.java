package com.melvotec.qujingjia.views;

import android.view.animation.Animation;

/**
 * Slide 状态机
 */
class AnimationStateListener implements Animation.AnimationListener {
	final SlideDialog outer;

	AnimationStateListener(SlideDialog slideDialog) {
		this.outer = slideDialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// dismissLocked stays true from start to end; repeats leave it unchanged.
		outer.dismissLocked = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Cleared only on end, so a cancelled animation that never ends leaves it true.
		outer.dismissLocked = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
