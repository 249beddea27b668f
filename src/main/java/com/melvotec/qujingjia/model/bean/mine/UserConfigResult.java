/*
 * Fixes BaseResult's type parameter to a list of UserConfig, giving a concrete response class.
 */
package com.melvotec.qujingjia.model.bean.mine;

import com.melvotec.qujingjia.model.bean.BaseResult;
import java.util.List;

public class UserConfigResult extends BaseResult<List<UserConfig>> {
}
