/*
 * Holds what one scene row shows: name, subtitle, subtitle colour, and an icon given either as a
 * resource id or as a URI. Everything else, including the type that decides whether a row click is
 * passed on, comes from SmartSceneBean.
 */
package com.tuya.smart.scene.base.bean;

import com.tuya.smart.scene.house.bean.SmartSceneBean;

/**
 * A row of the scene list. An empty id means the scene is not configured yet.
 */
public class SceneMenuBean extends SmartSceneBean {
    private String id;
    private String name;
    private String subTitle;
    /**
     * ARGB colour for the subtitle text, used as given.
     */
    private int describeColor;
    /**
     * Zero (the int default) when unset; a non-zero id is drawn in place of displayIcon.
     */
    private int sceneResId;
    private String displayIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getDescribeColor() {
        return describeColor;
    }

    public void setDescribeColor(int describeColor) {
        this.describeColor = describeColor;
    }

    public int getSceneResId() {
        return sceneResId;
    }

    public void setSceneResId(int sceneResId) {
        this.sceneResId = sceneResId;
    }

    public String getDisplayIcon() {
        return displayIcon;
    }

    public void setDisplayIcon(String displayIcon) {
        this.displayIcon = displayIcon;
    }
}
