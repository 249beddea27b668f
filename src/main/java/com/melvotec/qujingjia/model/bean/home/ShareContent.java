/*
 * A bean for share text: a title, body text and an image url. Unlike most beans here it has
 * setters for every field, so code can build or adjust share content itself instead of only
 * reading it from a reply.
 */
package com.melvotec.qujingjia.model.bean.home;

public class ShareContent {
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }
}
