package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: a share target by name (e.g. "Wechat"), and the parameters of
 * one share.
 */
public class Platform {
    /** The action code of a share, as the listeners receive it. */
    public static final int ACTION_SHARE = 9;
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** Keys: title, text, url, imagePath, imageUrl, titleUrl, site, siteUrl. */
    public static class ShareParams extends HashMap<String, String> {
    }
}
