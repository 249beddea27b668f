/*
 * Presenter for the earn-points screen. Each public method may show a loading indicator, then
 * hands an ApiRequests call a callback object from this package that reports back to the view. The
 * view field is package-private, so those callbacks read it as presenter.view and test it for null
 * before use. SignCallback and AdvertCallback call back into loadJifenRewards and
 * loadMissionDetailPage after a success, so those two methods also act as refresh paths.
 */
package com.melvotec.qujingjia.presenter.earnpoints;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.earnpoints.EarnPointsContract;
import com.melvotec.qujingjia.contract.earnpoints.EarnPointsView;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class EarnPointsPresenter extends PresenterBase implements EarnPointsContract {
    EarnPointsView view;
    private ApiRequests model;

    public EarnPointsPresenter(EarnPointsView view) {
        this.view = view;
        model = new ApiRequests();
    }

    @Override
    public void loadMissionDetailPage(boolean refresh, String id, String token) {
        // Only a non-refresh load shows the cancelable indicator; MissionDetailCallback likewise
        // reports errors only when refresh is false.
        if (view != null && !refresh) {
            view.showCancelableLoading();
        }
        model.requestMissionsDetail(id, token, new MissionDetailCallback(this, refresh));
    }

    @Override
    public void loadJifenRewards(boolean loading, String type, String token, String pageNo) {
        if (view != null && loading) {
            view.showLoading();
        }
        model.requestMissionsJifen(type, token, pageNo, new JifenRewardCallback(this, loading));
    }

    @Override
    public void signIn(String token) {
        if (view != null) {
            view.showLoading();
        }
        model.requestSign(token, new SignCallback(this, token));
    }

    @Override
    public void loadAdvert(String token, String advert_type) {
        model.requestAdvertAddJifen(token, advert_type, new AdvertCallback(this, token));
    }

    @Override
    public void loadBanner(String token) {
        model.requestJsUrl(token, new BannerCallback(this));
    }

    @Override
    public void redeemTicket(String token, String tickets) {
        if (view != null) {
            view.showLoading();
        }
        model.requestVerify(token, tickets, new ToastResultCallback(this));
    }
}
