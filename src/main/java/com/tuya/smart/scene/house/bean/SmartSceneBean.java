package com.tuya.smart.scene.house.bean;

/**
 * A scene; its type decides whether a row click opens it (type 0 does not).
 */
public class SmartSceneBean {
    /**
     * Defaults to 0, the type whose row clicks do nothing.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
