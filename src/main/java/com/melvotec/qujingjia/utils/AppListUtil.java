/*
 * Builds a list of installed apps, sorted by display name and filtered by a type code, with each
 * app reduced to its label and package name. getAppList asks the PackageManager for the installed
 * applications, sorts them with the platform's display-name comparator, and keeps the entries that
 * match the chosen type. Each kept entry goes through toAppInfo, which also logs it. The returned
 * list keeps the sorted order.
 */
package com.melvotec.qujingjia.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.melvotec.qujingjia.model.bean.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppListUtil {

    /**
     * 获取所有的包程序，返回AppInfo列表
     * type： 0 所有应用  1系统应用  2第三方应用 3SDCard应用
     */
    public static List<AppInfo> getAppList(Context mContext, int type) {
        // The switch has no default, so a type outside 0 to 3 returns this list empty.
        List<AppInfo> appInfoList = new ArrayList<>();
        //1 获取  PackageManager
        PackageManager packageManager = mContext.getPackageManager();
        //2获取所有应用 ApplicationInfo
        List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications(
                PackageManager.GET_UNINSTALLED_PACKAGES);
        //3 按照名称进行排序
        Collections.sort(applicationInfoList, new ApplicationInfo.DisplayNameComparator(packageManager));
        //4 根据type过滤
        switch (type) {
            // Type 0 copies every entry without looking at its flags.
            case 0:
                Logger.logError("applist", "所有应用-----------------------------------------");
                for (ApplicationInfo info : applicationInfoList) {
                    appInfoList.add(toAppInfo(packageManager, info));
                }
                break;
            case 1:
                Logger.logError("applist", "系统应用-----------------------------------------");
                for (ApplicationInfo info : applicationInfoList) {
                    // A set FLAG_SYSTEM bit marks a system app; updated system apps pass this test
                    // as well.
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        //非第三方
                        appInfoList.add(toAppInfo(packageManager, info));
                    }
                }
                break;
            case 2:
                Logger.logError("applist", "第三方应用-----------------------------------------");
                for (ApplicationInfo info : applicationInfoList) {
                    //第三方
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                        appInfoList.add(toAppInfo(packageManager, info));
                    } else {
                        //系统中非第三方
                        if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                            appInfoList.add(toAppInfo(packageManager, info));
                        }
                    }
                }
                break;
            case 3:
                Logger.logError("applist", "SDCard应用-----------------------------------------");
                for (ApplicationInfo info : applicationInfoList) {
                    // Matches apps that carry FLAG_EXTERNAL_STORAGE.
                    if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                        appInfoList.add(toAppInfo(packageManager, info));
                    }
                }
                break;
        }

        return appInfoList;
    }

    /**
     * 将 ApplicationInfo转化为 AppInfo
     */
    private static AppInfo toAppInfo(PackageManager packageManager, ApplicationInfo info) {
        String appName = info.loadLabel(packageManager).toString();
        String appPackageName = info.packageName;
        // Every converted app is logged at error level with its name and package, so a type 0 call
        // writes one log line per installed app.
        Logger.logError("applist", "应用名：" + appName + " 包名：" + appPackageName);
        AppInfo appInfo = new AppInfo();
        appInfo.setAppName(appName);
        appInfo.setAppPackageName(appPackageName);
        return appInfo;

    }

}
