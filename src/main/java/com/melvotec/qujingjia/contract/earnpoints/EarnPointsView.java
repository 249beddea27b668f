/*
 * Declares what the earn-points screen shows beyond LoadingView: mission detail, Jifen rewards,
 * whether sign-in is enabled, advert, banner and redemption results, list clearing, and a
 * cancelable loading indicator separate from the plain one.
 */
package com.melvotec.qujingjia.contract.earnpoints;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.CommonResult2;
import com.melvotec.qujingjia.model.bean.earnpoints.Missions;
import com.melvotec.qujingjia.model.bean.earnpoints.MissionsJifenEntity;

public interface EarnPointsView extends LoadingView {
    void showMissionDetail(boolean refresh, Missions missions);
    void showJifenRewards(MissionsJifenEntity entity);
    void setSignEnabled(boolean enabled);
    void showAdvert(CommonResult2 result);
    void showBanner(CommonResult2 result);
    void showRedeemResult(CommonResult2 result);
    void clearList();
    void showCancelableLoading();
    void hideCancelableLoading();
}
