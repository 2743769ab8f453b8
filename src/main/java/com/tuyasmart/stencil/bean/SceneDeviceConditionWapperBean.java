/*
 * Pairs a condition's row display data with its SceneCondition, whose entity type (6 for a timer)
 * decides how the row lays out its subtitle and icon.
 */
package com.tuyasmart.stencil.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;

/**
 * A scene condition together with what its row shows.
 */
public class SceneDeviceConditionWapperBean {
    private SceneDeviceConditionBean deviceTaskBean;
    /**
     * Only its entity type is read by the condition list.
     */
    private SceneCondition conditionReqBean;

    public SceneDeviceConditionBean getDeviceTaskBean() {
        return deviceTaskBean;
    }

    public void setDeviceTaskBean(SceneDeviceConditionBean deviceTaskBean) {
        this.deviceTaskBean = deviceTaskBean;
    }

    public SceneCondition getConditionReqBean() {
        return conditionReqBean;
    }

    public void setConditionReqBean(SceneCondition conditionReqBean) {
        this.conditionReqBean = conditionReqBean;
    }
}
