/*
 * Holds one configuration entry as a type–value pair of strings; UserConfigResult carries a list
 * of them.
 */
package com.melvotec.qujingjia.model.bean.mine;

public class UserConfig {
    private String configType;
    private String configValue;

    public String getConfigType() {
        return configType;
    }

    public String getConfigValue() {
        return configValue;
    }
}
