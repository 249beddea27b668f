/*
 * Downloads the invite image for the current activityId, passing the user's token, and stores the
 * helper's return value in activity.shareImageUrl.
 */
package com.melvotec.qujingjia.ui.activity.home;

import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.utils.Logger;
import com.mob.tools.utils.BitmapHelper;

class BidPriceInviteImageTask implements Runnable {
    final BidPriceActivity activity;

    BidPriceInviteImageTask(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.shareImageUrl = BitmapHelper.downloadBitmap(activity, ApiConfig.apiUrl + "public/inviteImage.jpg?activityId=" + activity.activityId + "&token=" + UserManager.getInstance().getToken());
            Logger.logError(BaseActivity.activityName, "testImage=" + activity.shareImageUrl);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
