package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Stand-in for ShareSDK's OnekeyShare: show() lists the platforms in a plain dialog; a choice hands
 * the content to the system's share (an ACTION_SEND chooser, since the platform's app is a host
 * program): the text with the link, or the image when imagePath is a local file. The callback
 * hears onComplete once the share is handed over, onError if it cannot be.
 */
public class OnekeyShare {
    private static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "SinaWeibo"};
    private static final String[] LABELS = {"微信", "朋友圈", "QQ", "微博"};
    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    /** No platform sign-in happens here, so there is no SSO to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** May be called from any thread: the sheet is shown on the main thread. */
    public void show(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(LABELS, (dialog, which) -> share(context, new Platform(PLATFORMS[which]), LABELS[which]))
                .setNegativeButton("取消", null)
                .show());
    }

    private void share(Context context, Platform platform, String label) {
        Platform.ShareParams shared = new Platform.ShareParams();
        shared.putAll(params);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, shared);
        }
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, shared.get("title"));
        String imagePath = shared.get("imagePath");
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).isFile()) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        } else {
            String text = shared.get("text");
            String url = shared.get("url");
            send.setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    TextUtils.isEmpty(url) ? text : TextUtils.isEmpty(text) ? url : text + "\n" + url);
        }
        Intent chooser = Intent.createChooser(send, label);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(platform, Platform.ACTION_SHARE, e);
            }
            return;
        }
        if (callback != null) {
            callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
        }
    }
}
