// Stand-in for the maker's SDK device bean, which can't be had here: the fields this project reads.
package com.tuya.smart.sdk.bean;

/**
 * Plain holder for a device's id, name, icon URL, runtime environment, and online and shared
 * flags.
 */
public class DeviceBean {
    private String devId;
    private String name;
    private String iconUrl;
    private String runtimeEnv;
    private boolean isOnline;
    private boolean isShare;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRuntimeEnv() {
        return runtimeEnv;
    }

    public void setRuntimeEnv(String runtimeEnv) {
        this.runtimeEnv = runtimeEnv;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }
}
