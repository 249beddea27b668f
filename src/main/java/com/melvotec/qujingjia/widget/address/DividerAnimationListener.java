/*
 * Finishes a tab underline slide started by highlightTab. It records the target tab's left edge
 * and resizes the divider to that tab's measured width.
 */
package com.melvotec.qujingjia.widget.address;

import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

class DividerAnimationListener implements Animation.AnimationListener{
	final AddressSelector owner;
	final TextView tabView;

	DividerAnimationListener(AddressSelector owner, TextView view) {
		this.owner = owner;
		this.tabView = view;
	}

	@Override public void onAnimationStart(Animation animation) {

	}

	@Override public void onAnimationEnd(Animation animation) {
		// This cast requires the divider's layout params to be FrameLayout.LayoutParams.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) owner.dividerView.getLayoutParams();
		// highlightTab reads this tag as the starting x of the next slide.
		owner.dividerView.setTag(tabView.getLeft());
		lp.width=tabView.getMeasuredWidth();
		owner.dividerView.setLayoutParams(lp);
		owner.dividerView.postInvalidate();
	}

	@Override public void onAnimationRepeat(Animation animation) {

	}
}
