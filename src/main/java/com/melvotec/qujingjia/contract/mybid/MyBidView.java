/*
 * Loading-capable view that receives a MyBidActivitiesEntity in a single call.
 */
package com.melvotec.qujingjia.contract.mybid;

import com.melvotec.qujingjia.contract.LoadingView;
import com.melvotec.qujingjia.model.bean.mybid.MyBidActivitiesEntity;

public interface MyBidView extends LoadingView {
    void showMyBidActivities(MyBidActivitiesEntity entities);
}
