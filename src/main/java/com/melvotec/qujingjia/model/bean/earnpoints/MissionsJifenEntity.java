/*
 * A PageEntity whose records are MissionsJifen items; it adds no fields.
 */
package com.melvotec.qujingjia.model.bean.earnpoints;

import com.melvotec.qujingjia.model.bean.PageEntity;

public class MissionsJifenEntity extends PageEntity<MissionsJifen> {
}
