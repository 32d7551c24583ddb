/*
 * Plain holder for one app update record: two ids, app name, channel, package, version name and
 * code, a state, a force flag, a description, a date and an address. Each field has a getter and a
 * setter, and nothing is checked on set.
 */
package com.tendcloud.wd.bean;

public class AppUpdateInfo {

    private long mid;
    private long appId;
    private String appName;
    private String channel;
    private String packageName;
    private String versionName;
    private int versionCode;
    /**
     * Starts at -1, so a record whose state was never set reads -1, not 0.
     */
    private int state = -1;
    private boolean force;
    private String description;
    private String date;
    private String address;

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getAddress() {
        return address;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public long getMid() {
        return mid;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getState() {
        return state;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForce() {
        return force;
    }

    @Override
    public String toString() {
        // Writes one label-value pair per line with a colon only after mid and mAppId, so an app
        // name of demo prints as mAppNamedemo and a default state prints as mState-1.
        return "mid:" + mid + "\n" +
            "mAppId:" + appId + "\n" +
            "mAppName" + appName + "\n" +
            "mChannel" + channel + "\n" +
            "mPackageName" + packageName + "\n" +
            "mVersionName" + versionName + "\n" +
            "mVersionCode" + versionCode + "\n" +
            "mState" + state + "\n" +
            "mForce" + force + "\n" +
            "mDescription" + description + "\n" +
            "mDate" + date + "\n" +
            "mAddress" + address + "\n";
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
