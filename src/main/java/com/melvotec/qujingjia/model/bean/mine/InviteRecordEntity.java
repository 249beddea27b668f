/*
 * Fixes PageEntity's item type to InviteRecord, giving a concrete page class.
 */
package com.melvotec.qujingjia.model.bean.mine;

import com.melvotec.qujingjia.model.bean.PageEntity;

public class InviteRecordEntity extends PageEntity<InviteRecord> {
}
