/*
 * Checks that the home scene strip shows one cell per item, sizes cells from the screen width,
 * draws each item's icon by resource id, and hands both the clicked holder and its bean to the
 * click listener.
 */
package com.tuya.smart.scene.base.adapter;

import static com.tuya.smart.scene.example.SceneListsExample.drawn;
import static com.tuya.smart.scene.example.SceneListsExample.recycler;
import static com.tuya.smart.scene.example.SceneListsExample.show;
import static com.tuya.smart.scene.example.SceneListsExample.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.HomeItemSceneUiBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeSceneAdapterTest {

    /**
     * "w360dp-xxhdpi" means density 3, so the screen is 360 × 3 = 1080px wide and 27dp becomes
     * 81px, which gives the numbers in the width comment below.
     */
    @Test
    @Config(qualifiers = "w360dp-xxhdpi")
    public void stripShowsItemsSizedToTheScreenAndReportsClicks() {
        Activity activity = start();
        HomeSceneAdapter adapter = new HomeSceneAdapter(activity);
        // Collects holder then bean in call order, so index 0 is the holder and index 1 the bean.
        List<Object> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((holder, bean) -> {
            clicked.add(holder);
            clicked.add(bean);
        });
        ArrayList<HomeItemSceneUiBean> items = new ArrayList<>();
        for (int icon : new int[]{R.drawable.scene_timer, R.drawable.scene_control_device}) {
            HomeItemSceneUiBean item = new HomeItemSceneUiBean();
            item.setIconId(icon);
            // Titles embed the icon's resource id, so a swapped title and icon would fail the
            // title check below.
            item.setTitle("scene " + icon);
            items.add(item);
        }
        adapter.resetData(items);
        RecyclerView list = show(activity, recycler(activity, adapter, RecyclerView.HORIZONTAL));

        // Both items fit on screen, so both are laid out as children.
        assertEquals(2, list.getChildCount());
        HomeSceneAdapter.ViewHolder second = (HomeSceneAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(1));
        // 1080px - 27dp = 999px; 999 / 76dp = 4 whole cells; 999 / 4.5 = 222px.
        assertEquals(222, second.itemView.getWidth());
        assertEquals("scene_control_device", drawn(second.littleIcon));
        assertEquals("scene " + R.drawable.scene_control_device, second.tvName.getText().toString());

        second.itemView.performClick();
        assertSame(second, clicked.get(0));
        // assertSame checks that the listener receives the very bean passed to resetData, not a
        // copy.
        assertSame(items.get(1), clicked.get(1));
    }
}
