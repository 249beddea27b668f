/*
 * A mutable settings bean with no logic: fields are reached only through their accessors, and any
 * field left unset keeps its Java default (null strings, false flags, zero id).
 */
package com.melvotec.qujingjia.download;

/**
 * One download: where it comes from, where it is saved and how it resumes.
 */
public class DownloadInfo2 {
    private long id;
    private String url;
    private String fileSavePath;
    /**
     * DownloadManager.startDownload takes the same settings (url, save path, autoResume,
     * autoRename) as separate arguments, so a caller can pass this object's values there.
     */
    private boolean autoResume;
    private boolean autoRename;

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }
}
