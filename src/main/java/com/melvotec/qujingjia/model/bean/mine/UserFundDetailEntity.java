/*
 * Fixes PageEntity's item type to UserFundDetail, giving a concrete page class.
 */
package com.melvotec.qujingjia.model.bean.mine;

import com.melvotec.qujingjia.model.bean.PageEntity;

public class UserFundDetailEntity extends PageEntity<UserFundDetail> {
}
