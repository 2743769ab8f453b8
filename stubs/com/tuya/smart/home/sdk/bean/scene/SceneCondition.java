// Stand-in for the maker's SDK scene condition, which can't be had here: the entity type this project
// reads (6 is a timer).
package com.tuya.smart.home.sdk.bean.scene;

public class SceneCondition {
    private int entityType;

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }
}
