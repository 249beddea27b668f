/*
 * Downloads the invite image the same way as BidPriceInviteImageTask, then shares it at once
 * through activity.doShare. Both steps sit in one try block, so if the download throws, nothing is
 * shared.
 */
package com.melvotec.qujingjia.ui.activity.home;

import com.melvotec.qujingjia.manager.UserManager;
import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.model.bean.home.ShareContent;
import com.melvotec.qujingjia.ui.activity.base.BaseActivity;
import com.melvotec.qujingjia.utils.Logger;
import com.mob.tools.utils.BitmapHelper;

//下载邀请图片后分享
class BidPriceInviteShareTask implements Runnable {
    final BidPriceActivity activity;

    BidPriceInviteShareTask(BidPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.shareImageUrl = BitmapHelper.downloadBitmap(activity, ApiConfig.apiUrl + "public/inviteImage.jpg?activityId=" + activity.activityId + "&token=" + UserManager.getInstance().getToken());
            Logger.logError(BaseActivity.activityName, "testImage=" + activity.shareImageUrl);
            // The share carries only the image: the title, the text and doShare's second argument
            // are all empty strings.
            ShareContent shareContent = new ShareContent();
            shareContent.setShareTitle("");
            shareContent.setShareContent("");
            shareContent.setShareImageUrl(activity.shareImageUrl);
            activity.doShare(shareContent, "");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
