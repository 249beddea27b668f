/*
 * A PageEntity whose records are Feelings entries; it adds no fields of its own.
 */
package com.melvotec.qujingjia.model.bean.home;

import com.melvotec.qujingjia.model.bean.PageEntity;

public class QueryUserFeelingsEntity extends PageEntity<Feelings> {
}
