/*
 * Button handler for a slide dialog in the gift flow. Button -1 opens RealNameActivity prefilled
 * with the entity's name and ID card number, passing 10002. Any other button finishes
 * GiftActivity, and the dialog is dismissed in both cases.
 */
package com.melvotec.qujingjia.ui.activity.mine;

import com.melvotec.qujingjia.model.bean.mine.GiftBaseInfoEntity;
import com.melvotec.qujingjia.ui.activity.home.RealNameActivity;
import com.melvotec.qujingjia.views.SlideDialog;

class GiftRealNameListener implements SlideDialog.OnButtonClickListener {
    final GiftActivity activity;
    final GiftBaseInfoEntity entity;

    GiftRealNameListener(GiftActivity activity, GiftBaseInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onButtonClick(SlideDialog dialog, int which, Object clickData) {
        if (which == -1) {//去认证
            RealNameActivity.start(activity, "",
                    entity.getName(), entity.getIdcard(),
                    10002);
        } else {
            activity.finish();
        }
        dialog.dismiss();
    }
}
