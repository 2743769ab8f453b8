/*
 * Holds the display side of one scene condition row, paired with its SceneCondition inside
 * SceneDeviceConditionWapperBean. The device id is looked up in the device registry to pick the
 * icon before iconUrl is used.
 */
package com.tuyasmart.stencil.bean;

/**
 * What a condition row shows: its device, icon, title, subtitle and status.
 */
public class SceneDeviceConditionBean {
    /**
     * When it names a registered device, that device's icon is shown instead of iconUrl.
     */
    private String devId;
    private String iconUrl;
    private String title;
    /**
     * For timer rows the text after '_' is shown separately as the time; null or empty hides the
     * subtitle view.
     */
    private String subTitle;
    private String status;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
