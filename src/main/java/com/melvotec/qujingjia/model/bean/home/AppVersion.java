/*
 * Carries the fields of one release entry as plain values with getters and setters and no logic,
 * so any decision about updating is made by its callers.
 */
package com.melvotec.qujingjia.model.bean.home;

public class AppVersion {
    private String releaseTime;
    private String appid;
    /**
     * forceGuide and forceUpdate are ints, not booleans; nothing here maps their values to
     * meanings, and both read 0 until set.
     */
    private int forceGuide;
    private String channel;
    private String downloadUrl;
    /**
     * A primitive, so an unset id reads 0 rather than null.
     */
    private int id;
    private int forceUpdate;
    private String releaseNote;
    /**
     * version and releaseTime are kept as raw strings, so comparing two versions or times needs
     * parsing outside this class.
     */
    private String version;
    public void setReleaseTime(String releaseTime) {
         this.releaseTime = releaseTime;
     }
     public String getReleaseTime() {
         return releaseTime;
     }

    public void setAppid(String appid) {
         this.appid = appid;
     }
     public String getAppid() {
         return appid;
     }

    public void setForceGuide(int forceGuide) {
         this.forceGuide = forceGuide;
     }
     public int getForceGuide() {
         return forceGuide;
     }

    public void setChannel(String channel) {
         this.channel = channel;
     }
     public String getChannel() {
         return channel;
     }

    public void setDownloadUrl(String downloadUrl) {
         this.downloadUrl = downloadUrl;
     }
     public String getDownloadUrl() {
         return downloadUrl;
     }

    public void setId(int id) {
         this.id = id;
     }
     public int getId() {
         return id;
     }

    public void setForceUpdate(int forceUpdate) {
         this.forceUpdate = forceUpdate;
     }
     public int getForceUpdate() {
         return forceUpdate;
     }

    public void setReleaseNote(String releaseNote) {
         this.releaseNote = releaseNote;
     }
     public String getReleaseNote() {
         return releaseNote;
     }

    public void setVersion(String version) {
         this.version = version;
     }
     public String getVersion() {
         return version;
     }

}
