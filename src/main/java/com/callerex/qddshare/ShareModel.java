/*
 * Holds the title, text, image URL and link URL that ShareHelper maps onto the share panel. Fields
 * are set once by the constructor and have no setters.
 */
package com.callerex.qddshare;

/**
 * 分享实体
 */
public class ShareModel {

    /**
     * 分享标题
     */
    private String title;

    /**
     * 分享文字内容
     */
    private String contentText;

    /**
     * 分享图片url
     */
    private String imageUrl;

    /**
     * 用作分享跳转的url
     */
    private String url;

    public ShareModel(String title, String contentText, String imageUrl, String url) {
        this.title = title;
        this.contentText = contentText;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }


    @Override
    public String toString() {
        // Labels the object QddShareModel and quotes each field. A null field prints as null
        // inside the quotes.
        return "QddShareModel{" +
                "title='" + title + '\'' +
                ", contentText='" + contentText + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
