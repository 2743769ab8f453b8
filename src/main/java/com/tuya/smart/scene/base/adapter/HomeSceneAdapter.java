/*
 * Lays out home scenes as fixed-width cells sized so that a whole number of cells plus half a cell
 * fill the screen width, and shows each scene's small icon and title. The cell width is computed
 * once in the constructor and applied to every inflated view. resetData replaces the list and
 * refreshes the view. A click on a cell goes to the listener set through setOnItemClickListener,
 * if one is set.
 */
package com.tuya.smart.scene.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.HomeItemSceneUiBean;

import java.util.ArrayList;
import java.util.List;

public class HomeSceneAdapter extends RecyclerView.Adapter<HomeSceneAdapter.ViewHolder> {
    private final Context mContext;
    private List<HomeItemSceneUiBean> mHomeSceneBeen;
    private final int mWidth;
    public OnItemClickListener mItemClickListener;


    public HomeSceneAdapter(Context context) {
        this.mContext = context;
        this.mHomeSceneBeen = new ArrayList<>();
        DisplayMetrics dm = TuyaUtil.getDisplayMetrics(mContext);
        // The usable width is the screen width minus 27dp. The cell width divides it by the
        // whole-cell count plus 0.5, so half a cell is left over. Example: 999px usable width with
        // 76dp = 228px gives 999/228 = 4 cells and (int)(999/4.5) = 222px per cell. If the width
        // is under 76dp the count is 0 and the cell is twice the usable width.
        int width = dm.widthPixels - TuyaUtil.dip2px(mContext,27);
        mWidth = (int) (width/(countItemNums(context,width)+0.5));
    }


    private static int countItemNums(Context context, int schemeWidth) {
        // Integer division gives the number of whole 76dp cells that fit. A remainder is dropped.
        return schemeWidth / TuyaUtil.dip2px(context,76);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.scene_white_item_home, parent, false);
        // Inflating with the parent but attachToRoot false gives the view layout params that can
        // be changed here. Every cell fills the parent's height and uses the precomputed width.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = mWidth;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HomeItemSceneUiBean homeItemSceneUiBean = mHomeSceneBeen.get(position);
        holder.updateUi(homeItemSceneUiBean);
        // The click listener is set again on each bind because holders are recycled. It captures
        // the bean for this position, not the holder's first one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder, homeItemSceneUiBean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mHomeSceneBeen.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(HomeSceneAdapter.ViewHolder holder, HomeItemSceneUiBean bean);
    }


    public void resetData(ArrayList<HomeItemSceneUiBean> homeSceneBeen) {
        // The list is cleared and refilled in place, so the field keeps the same object. The
        // argument must not be null, because addAll is called on it. notifyDataSetChanged runs
        // after the lock is released.
        synchronized (mHomeSceneBeen) {
            mHomeSceneBeen.clear();
            mHomeSceneBeen.addAll(homeSceneBeen);
        }
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivIcon;
        public final ImageView littleIcon;
        public final TextView tvName;
        public final ImageView loadingView;
        public final ImageView completeView;
        public final FrameLayout button;//此处用于按钮的捕获

        public ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_bg);
            littleIcon = view.findViewById(R.id.iv_little_icon);
            tvName = view.findViewById(R.id.tv_name);
            loadingView = view.findViewById(R.id.iv_loading);
            completeView = view.findViewById(R.id.iv_right_icon);
            button = view.findViewById(R.id.button);
        }

        /**
         * Only the small icon and the title are set here. The background, loading and complete
         * views keep whatever state they had.
         */
        void updateUi(HomeItemSceneUiBean item) {
            littleIcon.setImageResource(item.getIconId());
            tvName.setText(item.getTitle());
        }
    }


}
