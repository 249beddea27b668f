/*
 * Makes the bid-success layout visible, then starts the given animation on it. Visibility is set
 * first so the animation plays on a view that is shown.
 */
package com.melvotec.qujingjia.ui.activity.home;

import android.view.View;
import android.view.animation.Animation;

//显示出价成功布局并播放动画
class BidPriceStartAnimationTask implements Runnable {
    final BidPriceActivity activity;
    final Animation animation;

    BidPriceStartAnimationTask(BidPriceActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.bidSuccessLl.setVisibility(View.VISIBLE);
        activity.bidSuccessLl.startAnimation(animation);
    }
}
