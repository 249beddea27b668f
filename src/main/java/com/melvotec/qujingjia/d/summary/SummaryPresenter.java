/*
 * Requests the summary with no arguments and no loading indicator. SummaryCallback reports the
 * outcome through showCommonResult2 and passes null on any failure.
 */
package com.melvotec.qujingjia.d.summary;

import com.melvotec.qujingjia.api.ApiRequests;
import com.melvotec.qujingjia.contract.common.CommonBaseView;
import com.melvotec.qujingjia.contract.common.CommonResultView2;
import com.melvotec.qujingjia.presenter2.PresenterBase;

public class SummaryPresenter extends PresenterBase implements CommonBaseView {
    private ApiRequests apiClient;
    /**
     * Read by SummaryCallback and checked for null before each call.
     */
    CommonResultView2 view;

    public SummaryPresenter(CommonResultView2 mView){
        this.view = mView;
        apiClient = new ApiRequests();
    }

    public void loadSummary(){
        apiClient.getSummary(new SummaryCallback(this));
    }
}
