/*
 * Empty Serializable root that model classes extend, with only a no-argument constructor.
 */
package com.melvotec.qujingjia.model;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public BaseBean() {
    }
}
