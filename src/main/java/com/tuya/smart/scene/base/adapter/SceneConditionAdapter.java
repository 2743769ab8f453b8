/*
 * Lists scene conditions, each a wrapper that pairs a display bean with its request condition.
 * update chooses the icon from the condition's entity type and from whether the device id is found
 * by the SDK device lookup. It also splits a timed subtitle into a text part and a time part.
 * Clicks and long clicks go to listeners set through the two setters. setData refills the list
 * without notifying the view.
 */
package com.tuya.smart.scene.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.utils.TimeFormatUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.SceneDeviceConditionBean;
import com.tuyasmart.stencil.bean.SceneDeviceConditionWapperBean;

import java.util.ArrayList;
import java.util.List;

public class SceneConditionAdapter extends RecyclerView.Adapter<SceneConditionAdapter.SceneDeviceConditionViewHolder> {
    private final Context mContext;
    private List<SceneDeviceConditionWapperBean> mSceneConditionBeen;
    private OnSceneConditionItemClickListener mItemClickListener;
    private OnSceneConditionItemLongClickListener mOnItemLongClickListener;

    public SceneConditionAdapter(Context context) {
        this.mContext = context;
        this.mSceneConditionBeen = new ArrayList<>();
    }

    @Override
    public SceneDeviceConditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.scene_recycle_itemdevice_condition, parent, false);

        return new SceneConditionAdapter.SceneDeviceConditionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SceneDeviceConditionViewHolder holder, int position) {
        // Both listeners are attached again on each bind so that they capture this position's
        // wrapper and not one from an earlier bind of a recycled holder.
        final SceneDeviceConditionWapperBean sceneConditionBean = mSceneConditionBeen.get(position);
        holder.update(sceneConditionBean);
        holder.contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(sceneConditionBean);
                }
            }
        });

        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(sceneConditionBean);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSceneConditionBeen.size();
    }

    static class SceneDeviceConditionViewHolder extends RecyclerView.ViewHolder {
        View contentView;
        TextView tvTitle;
        TextView tvSubTitle;
        SimpleDraweeView ivIcon;
        TextView tvTime;
        TextView tvStatus;

        SceneDeviceConditionViewHolder(View contentView) {
            super(contentView);
            this.contentView = contentView;
            tvTitle = contentView.findViewById(R.id.tv_title);
            tvSubTitle = contentView.findViewById(R.id.tv_subtitle);
            tvTime = contentView.findViewById(R.id.tv_time);
            tvStatus = contentView.findViewById(R.id.tv_status);
            ivIcon = contentView.findViewById(R.id.iv_icon);

        }

        public void update(SceneDeviceConditionWapperBean sceneDeviceConditionWapperBean) {
            SceneDeviceConditionBean sceneDeviceConditionBean = sceneDeviceConditionWapperBean.getDeviceTaskBean();
            SceneCondition sceneCondition = sceneDeviceConditionWapperBean.getConditionReqBean();

            // isDev is true only when the device id is non-empty and the device lookup returns a
            // bean for it.
            boolean isDev = false;
            if (!TextUtils.isEmpty(sceneDeviceConditionBean.getDevId())) {
                DeviceBean deviceBean = TuyaUser.getDeviceInstance().getDev(sceneDeviceConditionBean.getDevId());
                if (null != deviceBean) {
                    isDev = true;
                }

            }
            // Entity type 6 always gets the timer icon, whatever the device state.
            if (sceneCondition.getEntityType() == 6) {
                ivIcon.setImageResource(R.drawable.scene_timer);
            } else {
                // With an icon URL, a known device shows the control-device image and any other
                // condition loads the URL. Without a URL, a known device still shows the
                // control-device image and the rest show the default condition image.
                if (!TextUtils.isEmpty(sceneDeviceConditionBean.getIconUrl())) {
                    if (isDev) {
                        ivIcon.setImageResource(R.drawable.scene_control_device);
                    } else {
                        ivIcon.setImageURI(Uri.parse(sceneDeviceConditionBean.getIconUrl()));
                    }
                } else {
                    //默认图片
                    ivIcon.setImageResource(isDev ? R.drawable.scene_control_device : R.drawable.scene_condition_default);
                }
            }

            tvTitle.setText(sceneDeviceConditionBean.getTitle());

            String subtitle = sceneDeviceConditionBean.getSubTitle();
            // An empty subtitle hides both the subtitle and the time view.
            if (TextUtils.isEmpty(subtitle)) {
                tvSubTitle.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
            } else {
                tvSubTitle.setVisibility(View.VISIBLE);
                // 180dp is the default cap. Type 6 may lower it to 150dp when the 12-hour format
                // is in use.
                tvSubTitle.setMaxWidth(TuyaUtil.dip2px(TuyaSdk.getApplication().getApplicationContext(), 180));
                // For entity type 6 the max width depends on TimeFormatUtil.is12HourFormat. The text
                // is split at "_": the part before it is the subtitle and the part after it is the
                // time. Example: "a_b" shows "a" and "b". Text after a second "_" is dropped.
                if (sceneCondition.getEntityType() == 6) {
                    if (TimeFormatUtil.is12HourFormat(TuyaSdk.getApplication().getApplicationContext())) {
                        tvSubTitle.setMaxWidth(TuyaUtil.dip2px(TuyaSdk.getApplication().getApplicationContext(), 150));
                    } else {
                        tvSubTitle.setMaxWidth(TuyaUtil.dip2px(TuyaSdk.getApplication().getApplicationContext(), 180));
                    }
                    // String.split drops trailing empty strings. So "a_" yields one part and is
                    // shown whole with the time hidden, while "_b" yields an empty subtitle and
                    // the time "b".
                    if (subtitle.split("_").length > 1) {
                        tvSubTitle.setText(subtitle.split("_")[0]);
                        tvTime.setText(subtitle.split("_")[1]);
                        tvTime.setVisibility(View.VISIBLE);
                    } else {
                        tvSubTitle.setText(subtitle);
                        tvTime.setVisibility(View.GONE);
                    }
                } else {
                    tvSubTitle.setText(subtitle);
                    tvTime.setVisibility(View.GONE);
                }
            }
            //不支持状态设置
            // The status view is always hidden, whatever the status value is.
            tvStatus.setVisibility(View.GONE);
        }
    }

    public interface OnSceneConditionItemClickListener {
        void onItemClick(SceneDeviceConditionWapperBean sceneConditionBean);
    }


    public interface OnSceneConditionItemLongClickListener {
        void onItemLongClick(SceneDeviceConditionWapperBean sceneConditionBean);
    }

    /**
     * Passing null stops click forwarding, because the bound listener checks for null.
     */
    public void setmItemClickListener(OnSceneConditionItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setmOnItemLongClickListener(OnSceneConditionItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setData(List<SceneDeviceConditionWapperBean> sceneConditionBeanList) {
        mSceneConditionBeen.clear();
        if (sceneConditionBeanList != null) {
            mSceneConditionBeen.addAll(sceneConditionBeanList);
        }
    }

    public SceneDeviceConditionWapperBean getConditionBean(int index) {
        // An index at or past the end returns a new empty wrapper instead of throwing. A negative
        // index still reaches get and throws.
        return mSceneConditionBeen.size() > index ? mSceneConditionBeen.get(index) : new SceneDeviceConditionWapperBean();
    }
}
