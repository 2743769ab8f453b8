/*
 * Shows scene menu entries in a list, or a single placeholder row when the list is empty. Rows
 * past the highest position bound so far scale in once. Each row stores its bean as a view tag so
 * that two shared click listeners can send execute and item clicks to OnSceneOperateListener.
 * updateData, add, remove and setShowEmpty change state without notifying the view, so the caller
 * must refresh it.
 */
package com.tuya.smart.scene.base.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.house.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_EMPTY = -1;
    public static final int mDuration = 300;
    private final LayoutInflater mLayoutInflater;
    private OnSceneOperateListener mOnSceneOperateListener;
    private Interpolator mInterpolator = new LinearInterpolator();
    //record the position of the last entry
    private int mLastPosition = 5;
    private List<SceneMenuBean> mDataList;
    private int mTitleColor = Color.BLACK;
    private boolean isShowEmpty = true;

    public SceneAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<>();
        // Reads the theme's list_primary_color for scene titles. It falls back to black when the
        // theme does not define it, and the TypedArray is recycled once read.
        TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.list_primary_color});
        mTitleColor = ta.getColor(0, Color.BLACK);
        ta.recycle();
    }

    /**
     * A null list just empties the data, which makes the adapter show the placeholder row.
     */
    public void updateData(List<SceneMenuBean> arrayList) {
        mDataList.clear();
        if (arrayList != null) {
            mDataList.addAll(arrayList);
        }
    }

    /**
     * Removes the first element equal to the bean. If none matches, the list is left as it is.
     */
    public void remove(SceneMenuBean bean) {
        mDataList.remove(bean);
    }

    public void add(SceneMenuBean bean) {
        mDataList.add(bean);
    }

    public interface OnSceneOperateListener {
        void onExecute(SmartSceneBean bean);
        void onItemClick(SmartSceneBean bean);
    }

    public void setOnSceneOperateListener(OnSceneOperateListener listener) {
        this.mOnSceneOperateListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_EMPTY comes from getItemViewType only when there is no data. Every other type gets
        // a scene row.
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(mLayoutInflater.inflate(R.layout.scene_list_item_empty, parent, false));
        } else {
            return new SceneViewHolder(mLayoutInflater.inflate(R.layout.scene_recycle_item_execute, parent, false));
        }

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) != TYPE_EMPTY) {
            SceneViewHolder viewHolder = (SceneViewHolder) holder;
            viewHolder.update(mDataList.get(position));
            // Only positions beyond mLastPosition animate, and each one raises mLastPosition. It
            // starts at 5, so positions 0 to 5 never animate. Binding 6 scales it from 0.5 to 1
            // over 300ms and sets mLastPosition to 6, and binding 6 again later does not animate.
            if (position > mLastPosition) {
                ViewCompat.setScaleX(viewHolder.itemView, 0.5f);
                ViewCompat.setScaleY(viewHolder.itemView, 0.5f);
                ViewCompat.animate(viewHolder.itemView)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(mDuration)
                        .setInterpolator(mInterpolator)
                        .start();

                mLastPosition = position;
            } else {
                // A recycled view may still carry the half scale from an earlier entry animation.
                // Scale is reset so that it shows at full size.
                clearAnimation(viewHolder.itemView);
            }
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The placeholder row is still counted as one item when hidden; only its image and
            // text are gone.
            emptyViewHolder.iv_empty.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
            emptyViewHolder.tv_empty.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
        }


    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_empty;
        private TextView tv_empty;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            iv_empty = itemView.findViewById(R.id.iv_empty);
            tv_empty = itemView.findViewById(R.id.tv_empty);
        }
    }

    public void setShowEmpty(boolean showEmpty) {
        isShowEmpty = showEmpty;
    }

    @Override
    public int getItemCount() {
        // When there is no data the count is 1, so the placeholder row can be bound.
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With data present the default type is used, which RecyclerView.Adapter returns as 0, so
        // only an empty list produces TYPE_EMPTY.
        return mDataList != null && mDataList.size() > 0 ? super.getItemViewType(position) : TYPE_EMPTY;
    }


    public class SceneViewHolder extends RecyclerView.ViewHolder {
        private View content;
        private TextView tvTitle;
        private TextView tvDescribe;
        private TextView tvFunc;
        private TextView tvIcon;
        private SimpleDraweeView ivIcon;


        public SceneViewHolder(View v) {
            super(v);
            content = v;
            // The two listeners are shared by all rows and set once at creation. They find their
            // bean through the view tags that update sets.
            content.setOnClickListener(mOnItemClickListener);
            tvTitle = v.findViewById(R.id.tv_scene_title);
            tvTitle.setTextColor(mTitleColor);
            tvDescribe = v.findViewById(R.id.tv_scene_describe);
            tvFunc = v.findViewById(R.id.tv_scene_function);
            tvFunc.setOnClickListener(mOnExecuteClickListener);
            tvIcon = v.findViewById(R.id.tv_icon_text);
            ivIcon = v.findViewById(R.id.iv_scene_icon);
        }

        public void update(SceneMenuBean bean) {
            tvTitle.setText(bean.getName());

            String describe = bean.getSubTitle();
            if (TextUtils.isEmpty(describe)) {
                tvDescribe.setVisibility(View.GONE);
            } else {
                tvDescribe.setVisibility(View.VISIBLE);
                tvDescribe.setText(describe);
                tvDescribe.setTextColor(bean.getDescribeColor());
            }

            // These tags are what the shared click listeners read. They must be set on every bind
            // or a recycled row would report the bean it showed before.
            tvFunc.setTag(bean);
            content.setTag(bean);

            // A resource id of 0 means there is no local image, so the display icon URI is loaded
            // instead.
            if (bean.getSceneResId() != 0) {
                ivIcon.setImageResource(bean.getSceneResId());
            } else {
                ivIcon.setImageURI(Uri.parse(bean.getDisplayIcon()));
            }

            /**
             * modify the color of the button for executing the scene when the scene is not configured
             */
            if (TextUtils.isEmpty(bean.getId())) {
                tvFunc.setTextColor(Color.parseColor("#668A8E91"));
                tvFunc.setBackgroundResource(R.drawable.scene_shape_scene_execute_grey);
            } else {
                tvFunc.setTextColor(Color.parseColor("#21CE3F"));
                tvFunc.setBackgroundResource(R.drawable.scene_shape_scene_execute);
            }

            // The icon text view is hidden for every entry.
            tvIcon.setVisibility(View.GONE);

        }

    }

    private View.OnClickListener mOnExecuteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnSceneOperateListener != null) {
                // The tag set in update is cast to SmartSceneBean and passed on as the scene to
                // execute.
                mOnSceneOperateListener.onExecute((SmartSceneBean) v.getTag());
            }
        }
    };

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SmartSceneBean data = (SmartSceneBean) v.getTag();
            // Row clicks are forwarded only for beans whose type is not 0.
            if (mOnSceneOperateListener != null && data.getType() != 0) {
                mOnSceneOperateListener.onItemClick(data);

            }

        }
    };

    /**
     * Puts both scales back to 1 and clears the interpolator on the view's animator.
     */
    public static void clearAnimation(View v) {
        ViewCompat.setScaleY(v, 1);
        ViewCompat.setScaleX(v, 1);
        ViewCompat.animate(v).setInterpolator(null);
    }

}
