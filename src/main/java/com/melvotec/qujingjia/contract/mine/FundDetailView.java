/*
 * Loading-capable view that receives one UserFundDetailEntity result to display.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.mine.UserFundDetailEntity;

public interface FundDetailView extends LoadingView {
    void showFundDetail(UserFundDetailEntity result);
}
