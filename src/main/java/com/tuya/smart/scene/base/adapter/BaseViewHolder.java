package com.tuya.smart.scene.base.adapter;

import android.view.View;

/**
 * Base holder of a list row's views; a subclass finds its views and fills them from an entity.
 */
public abstract class BaseViewHolder {

    /**
     * contentView is not kept here. A subclass must hold its own views.
     */
    public BaseViewHolder(View contentView) {
    }

    public abstract void initData(Object entity);
}
