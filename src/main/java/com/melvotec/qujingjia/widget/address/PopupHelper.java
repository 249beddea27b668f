/*
 * Shows a content view at the bottom of an activity over a full-screen dim layer, using two popup
 * windows. The constructor builds both popups. show opens the dim layer first and then the
 * content, so the content lies above it. dismiss closes whichever is open, and isShowing reports
 * true if either is visible.
 */
package com.melvotec.qujingjia.widget.address;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.melvotec.qujingjia.R;

/**
 * A helper to show the popup window
 */
public class PopupHelper {
  private PopupWindow dimPopup;
  private PopupWindow contentPopup;
  private Activity activity;

  public PopupHelper(Activity activity, View contentView) {
    this.contentView = contentView;
    this.activity = activity;
    initPopups();
  }

  private View contentView;

  private void initPopups() {
    FrameLayout dimView = new FrameLayout(activity);
    dimView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // The colour string is ARGB: semi-transparent black.
    dimView.setBackgroundColor(Color.parseColor("#88000000"));

    Point p = new Point();
    // The display size in pixels fixes the dim popup's size when it is built; later size changes
    // do not resize it.
    activity.getWindowManager().getDefaultDisplay().getSize(p);

    dimPopup = new PopupWindow(dimView, p.x, p.y);
    dimPopup.setAnimationStyle(R.style.DialogAlphaStyle);

    contentPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    contentPopup.setAnimationStyle(R.style.DialogAnimStyle);
  }

  public void show() {
    // Both popups are anchored to the decor view at the bottom; the order of these two calls sets
    // their stacking.
    dimPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    contentPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }


  public void dismiss() {
    // Each popup is checked on its own, so dismiss can be called when one or both are already
    // closed.
    if (dimPopup.isShowing()) {
      dimPopup.dismiss();
    }
    if (contentPopup.isShowing()) {
      contentPopup.dismiss();
    }
  }

  public boolean isShowing() {
    return dimPopup.isShowing() || contentPopup.isShowing();
  }

}
