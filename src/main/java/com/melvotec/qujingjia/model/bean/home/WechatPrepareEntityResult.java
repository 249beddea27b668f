/*
 * Fixes BaseResult's type parameter to WechatPrepareEntity, giving this response a concrete class.
 */
package com.melvotec.qujingjia.model.bean.home;

import com.melvotec.qujingjia.model.bean.BaseResult;

public class WechatPrepareEntityResult extends BaseResult<WechatPrepareEntity> {
}
