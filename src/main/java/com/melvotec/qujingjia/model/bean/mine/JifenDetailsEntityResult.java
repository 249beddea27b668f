/*
 * Fixes BaseResult's type parameter to JifenDetailsEntity, giving a concrete response class.
 */
package com.melvotec.qujingjia.model.bean.mine;

import com.melvotec.qujingjia.model.bean.BaseResult;

public class JifenDetailsEntityResult extends BaseResult<JifenDetailsEntity> {
}
