/*
 * Static entry points for one-key sharing. init sets up ShareSDK, and share builds a fresh
 * OnekeyShare on each call, fills it from a ShareModel and shows the share panel. A single
 * ShareListener is registered as both the content-customize hook and the result callback. Through
 * it, the caller's ShareCallback sees parameter edits and share outcomes.
 */
package com.callerex.qddshare;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareHelper {

    public static void init(Context context) {
        ShareSDK.initSDK(context);
    }

    public static void share(Context context, ShareModel model, ShareCallback callback) {
        OnekeyShare oks = new OnekeyShare();
        doShare(context, oks, model, callback);
    }

    private static void doShare(Context context, OnekeyShare oks, ShareModel model, ShareCallback callback) {
        // The model's url fills the title link, url, site and site URL. Its imageUrl fills both
        // the image path and the network image.
        ShareListener mShareListener = new ShareListener(callback);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(model.getTitle());
        // 标题链接
        oks.setTitleUrl(model.getUrl());
        // text是分享文本
        oks.setText(model.getContentText());
        // 分享的图片
        oks.setImagePath(model.getImageUrl());
        // 网络图片
        oks.setImageUrl(model.getImageUrl());
        // url网络连接地址
        oks.setUrl(model.getUrl());
        //site网络地址名称
        oks.setSite(model.getUrl());
        // 设置自定义的外部回调
        oks.setShareContentCustomizeCallback(mShareListener);
        //网页地址
        oks.setSiteUrl(model.getUrl());
        // 设置页面回调，在分享结束之后能获取回调
        oks.setCallback(mShareListener);
        oks.show(context);
    }
}
