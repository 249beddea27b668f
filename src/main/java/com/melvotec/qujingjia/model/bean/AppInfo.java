/*
 * A bean that holds an app's display name and package name; it has only setters, so values go in
 * through them.
 */
package com.melvotec.qujingjia.model.bean;

public class AppInfo {
    private String appName;
    private String appPackageName;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
