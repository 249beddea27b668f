/*
 * A read-only bean for one feature block: a summary text, a link url and an image url.
 */
package com.melvotec.qujingjia.model.bean.home;

public class FeatureContent {
    private String summary;
    private String featureUrl;
    private String featureImage;

    public String getSummary() {
        return summary;
    }

    public String getFeatureUrl() {
        return featureUrl;
    }

    public String getFeatureImage() {
        return featureImage;
    }
}
