/*
 * Extends LoadingView for a payment screen. One callback receives the list of PayChannel choices
 * and another the prepared WechatPrepareEntity, and a separate pair shows or hides a page-level
 * loading indicator.
 */
package com.melvotec.qujingjia.contract.home;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.home.PayChannel;
import com.melvotec.qujingjia.model.bean.home.WechatPrepareEntity;
import java.util.List;

public interface PayMethodView extends LoadingView {
    void showPayTypes(List<PayChannel> payTypes);
    void onPayPrepared(WechatPrepareEntity entity);
    void showPageLoading();
    void hidePageLoading();
}
