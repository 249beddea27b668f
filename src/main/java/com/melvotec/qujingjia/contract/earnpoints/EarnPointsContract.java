/*
 * Lists the earn-points requests: mission detail, Jifen rewards by type and page, sign-in,
 * adverts, banner and ticket redemption. Each takes the user's token.
 */
package com.melvotec.qujingjia.contract.earnpoints;

import com.melvotec.qujingjia.contract.BaseView;

public interface EarnPointsContract extends BaseView {
    void loadMissionDetailPage(boolean refresh, String id, String token);
    void loadJifenRewards(boolean loading, String type, String token, String pageNo);
    void signIn(String token);
    void loadAdvert(String token, String advert_type);
    void loadBanner(String token);
    void redeemTicket(String token, String tickets);
}
