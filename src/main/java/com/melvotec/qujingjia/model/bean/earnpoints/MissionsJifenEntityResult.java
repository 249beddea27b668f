/*
 * A reply envelope whose payload is one page of MissionsJifen records.
 */
package com.melvotec.qujingjia.model.bean.earnpoints;

import com.melvotec.qujingjia.model.bean.BaseResult;

public class MissionsJifenEntityResult extends BaseResult<MissionsJifenEntity> {
}
