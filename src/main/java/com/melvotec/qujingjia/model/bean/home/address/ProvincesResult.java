/*
 * Fixes BaseResult's type parameter to a list of ProvinceModel.JDProvince entries, giving the
 * response a concrete class.
 */
package com.melvotec.qujingjia.model.bean.home.address;

import com.melvotec.qujingjia.model.bean.BaseResult;
import com.melvotec.qujingjia.model.bean.home.ProvinceModel;
import java.util.ArrayList;

public class ProvincesResult extends BaseResult<ArrayList<ProvinceModel.JDProvince>> {
}
