/*
 * Loading-capable view that receives a GuideStatus; GuideStatusView builds on it.
 */
package com.melvotec.qujingjia.contract.mine;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.mine.GuideStatus;

public interface GuideStatusBase extends LoadingView {
    void showGuideStatus(GuideStatus result);
}
