/*
 * Backs a list widget with device beans, reusing row views through a holder kept in each view's
 * tag. Binding shows the device icon and a name with a suffix for preview devices. It picks a
 * status dot from two things: whether the SDK device lookup finds the device online, and whether
 * the bean is shared. setData swaps the backing list and refreshes.
 */
package com.tuya.smart.scene.base.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.R;

import java.util.List;

public class SceneDeviceAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<DeviceBean> mData;
    protected int mResource;

    public SceneDeviceAdapter(Context context, int resource, List<DeviceBean> data) {
        mContext = context;
        mResource = resource;
        mData = data;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // mData must not be null here. The constructor and setData keep the caller's list
        // reference as it is.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final DeviceBean data = mData.get(position);
        DeviceViewHolder viewHolder;
        if (null == convertView) {
            // Inflating with a null parent means layout params declared on the layout's root are
            // not applied.
            convertView = mInflater.inflate(mResource, null);

            viewHolder = new DeviceViewHolder(convertView);

            // The holder is stored in the tag so that a reused view skips the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DeviceViewHolder) convertView.getTag();
        }


        viewHolder.bind(data);
        return convertView;
    }



    public List<DeviceBean> getData() {
        return mData;
    }

    public void setData(List<DeviceBean> datas) {
        mData = datas;
        notifyDataSetChanged();
    }

    public class DeviceViewHolder extends BaseViewHolder {
        public ImageView dotView;
        public SimpleDraweeView iconView;
        public TextView nameView;

        public DeviceViewHolder(View contentView) {
            super(contentView);
            dotView = contentView.findViewById(R.id.iv_device_list_dot);
            iconView = contentView.findViewById(R.id.iv_device_icon);
            nameView = contentView.findViewById(R.id.tv_device);
        }

        @Override
        public void initData(Object entity) {
            // Delegates to bind, so the entity must be a DeviceBean or the cast fails.
            bind((DeviceBean) entity);
        }

        public void bind(DeviceBean sceneDevBean) {
            iconView.setImageURI(Uri.parse(sceneDevBean.getIconUrl()));

            //只为预览设备添加后缀
            String deviceName = sceneDevBean.getName();
            String runtimeEnv = sceneDevBean.getRuntimeEnv();
            // The preview suffix is added only when the runtime environment equals "pre".
            if (!TextUtils.isEmpty(runtimeEnv) && "pre".equals(runtimeEnv)) {
                deviceName += SceneDeviceAdapter.this.mContext.getString(R.string.env_preview);
            }

            nameView.setText(deviceName);

            // Online state comes from the SDK device lookup by id, not from the bound bean. A
            // device that is not found counts as offline. The shared flag then picks the share
            // icon or the plain dot, in gray when offline and green when online.
            DeviceBean dev = TuyaUser.getDeviceInstance().getDev(sceneDevBean.getDevId());
            if (null == dev || !dev.getIsOnline()) {

                if (sceneDevBean.getIsShare()) {
                    dotView.setImageResource(R.drawable.ty_devicelist_share_gray);
                } else {
                    dotView.setImageResource(R.drawable.ty_devicelist_dot_gray);
                }
            } else {
                if (sceneDevBean.getIsShare()) {
                    dotView.setImageResource(R.drawable.ty_devicelist_share_green);
                } else {
                    dotView.setImageResource(R.drawable.ty_devicelist_dot_green);
                }
            }
        }
    }
}
