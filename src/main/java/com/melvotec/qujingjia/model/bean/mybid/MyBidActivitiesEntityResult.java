/*
 * Fixes BaseResult's type parameter to MyBidActivitiesEntity, giving a concrete response class.
 */
package com.melvotec.qujingjia.model.bean.mybid;

import com.melvotec.qujingjia.model.bean.BaseResult;

public class MyBidActivitiesEntityResult extends BaseResult<MyBidActivitiesEntity> {
}
