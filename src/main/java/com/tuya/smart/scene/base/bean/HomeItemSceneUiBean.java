package com.tuya.smart.scene.base.bean;

/**
 * One item of the home scene strip: its small icon (a drawable resource id) and its title.
 */
public class HomeItemSceneUiBean {
    /**
     * A drawable resource id. It is 0 when never set.
     */
    private int iconId;
    private String title;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
