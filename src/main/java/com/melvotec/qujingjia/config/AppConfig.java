/*
 * Holds mutable app-wide settings: a mode flag, a temp folder path, default share texts, and web
 * page URLs built from ApiConfig.staticUrl.
 */
package com.melvotec.qujingjia.config;

import com.melvotec.qujingjia.api.ApiConfig;
import com.melvotec.qujingjia.model.bean.home.ShareContent;

import java.io.File;
import java.util.List;

/**
 * 静态配置
 */

public class AppConfig {
    //模式
    public static int mode = 1;
    //临时文件夹
    public static final String tmpFilePath = "bidmall" + File.separator + "tmpfile";

    //分享相关常量
    public static String defaultText = "老板傻了吧，谁出价低，就卖给谁";
    public static String defaultDescription = "免费出价，真有人一块钱买走了iPhone X，这羊毛赶紧薅！";
    public static String shareLogoUrl = "http://static.bidmall.example/upload/shop_bm/image/bm.png";
    /**
     * Starts out null.
     */
    public static List<ShareContent> shareContents;

    //网页
    public static final String registerAgreementUrl = ApiConfig.staticUrl + "agreements/register.html";
    /**
     * Built once, when this class loads, from ApiConfig.staticUrl, so later changes to staticUrl
     * do not reach this final field.
     */
    public static final String playRuleUrl = ApiConfig.staticUrl + "H5/playRule.html";
}
