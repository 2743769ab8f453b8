/*
 * Checks the scene list adapter: row texts, colours and icon choice, the order in which execute
 * and row clicks reach the listener, the placeholder row for an empty list, the grey treatment of
 * an unconfigured type 0 scene, and the scale-in animation of rows after the sixth. Every test
 * records listener calls as strings in one list and compares them in order.
 */
package com.tuya.smart.scene.base.adapter;

import static com.tuya.smart.scene.example.SceneListsExample.drawn;
import static com.tuya.smart.scene.example.SceneListsExample.recycler;
import static com.tuya.smart.scene.example.SceneListsExample.scene;
import static com.tuya.smart.scene.example.SceneListsExample.show;
import static com.tuya.smart.scene.example.SceneListsExample.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.house.bean.SmartSceneBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneAdapterTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds an adapter whose listener appends "execute <name>" or "click <name>" to calls.
     */
    private SceneAdapter adapter(Activity activity) {
        SceneAdapter adapter = new SceneAdapter(activity);
        adapter.setOnSceneOperateListener(new SceneAdapter.OnSceneOperateListener() {
            public void onExecute(SmartSceneBean bean) {
                calls.add("execute " + ((SceneMenuBean) bean).getName());
            }

            public void onItemClick(SmartSceneBean bean) {
                calls.add("click " + ((SceneMenuBean) bean).getName());
            }
        });
        return adapter;
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * Assumes the execute button's background is a GradientDrawable; any other drawable throws
     * ClassCastException.
     */
    private static int background(TextView view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void listShowsScenesAndPassesOnClicks() {
        Activity activity = start();
        SceneAdapter adapter = adapter(activity);
        SceneMenuBean home = scene("s1", "Home", "Lights on", 1);
        home.setSceneResId(R.drawable.scene_control_device);
        SceneMenuBean away = scene("s2", "Away", "Lights off", 1);
        adapter.updateData(Arrays.asList(home, away));
        // add and remove change the data after updateData: "Sleep" is appended and "Away" removed,
        // leaving two rows, Home then Sleep.
        adapter.add(scene("s3", "Sleep", "", 1));
        adapter.remove(away);
        RecyclerView list = show(activity, recycler(activity, adapter, RecyclerView.VERTICAL));

        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Home", text(row, R.id.tv_scene_title).getText().toString());
        assertEquals(Color.BLACK, text(row, R.id.tv_scene_title).getCurrentTextColor());
        assertEquals("Lights on", text(row, R.id.tv_scene_describe).getText().toString());
        assertEquals(0xFF3366CC, text(row, R.id.tv_scene_describe).getCurrentTextColor());
        // Home has both a display icon URI and a resource id; the resource name shows here, so the
        // resource id wins.
        assertEquals("scene_control_device", drawn(row.findViewById(R.id.iv_scene_icon)));
        assertEquals(Color.parseColor("#21CE3F"), text(row, R.id.tv_scene_function).getCurrentTextColor());
        assertEquals(0xFFE3F8E7, background(text(row, R.id.tv_scene_function)));
        // The icon text view stays GONE for a scene that has an icon.
        assertEquals(View.GONE, text(row, R.id.tv_icon_text).getVisibility());

        text(row, R.id.tv_scene_function).performClick();
        row.performClick();
        // The execute button reports its own click and does not also count as a row click, so
        // exactly two entries arrive.
        assertEquals(Arrays.asList("execute Home", "click Home"), calls);
    }

    @Test
    public void emptyListShowsOnePlaceholderRowWhoseContentCanBeHidden() {
        Activity activity = start();
        SceneAdapter adapter = adapter(activity);
        // A null list is accepted and produces a single placeholder row instead of zero rows.
        adapter.updateData(null);
        RecyclerView list = show(activity, recycler(activity, adapter, RecyclerView.VERTICAL));
        assertEquals(1, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_empty).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_empty).getVisibility());

        // setShowEmpty only takes effect after the adapter is notified and the list lays out
        // again.
        adapter.setShowEmpty(false);
        adapter.notifyDataSetChanged();
        show(activity, list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_empty).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void unconfiguredSceneOfTypeZeroIsGreyUsesItsUriAndIgnoresRowClicks() {
        Activity activity = start();
        SceneAdapter adapter = adapter(activity);
        // An empty id with type 0 is the unconfigured case; its subtitle is also empty.
        adapter.updateData(Arrays.asList(scene("", "New", "", 0)));
        View row = show(activity, recycler(activity, adapter, RecyclerView.VERTICAL)).getChildAt(0);

        assertEquals(View.GONE, text(row, R.id.tv_scene_describe).getVisibility());
        // With no resource id the icon falls back to the display icon URI, which drawn() prints as
        // the raw URI.
        assertEquals("res:///" + R.drawable.scene_timer, drawn(row.findViewById(R.id.iv_scene_icon)));
        assertEquals(Color.parseColor("#668A8E91"), text(row, R.id.tv_scene_function).getCurrentTextColor());
        assertEquals(0xFFF0F1F2, background(text(row, R.id.tv_scene_function)));

        row.performClick();
        text(row, R.id.tv_scene_function).performClick();
        // Only the execute entry appears: type 0 swallows the row click while the execute button
        // still reports.
        assertEquals(Arrays.asList("execute New"), calls);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void rowsPastTheSixthScaleIn() {
        Activity activity = start();
        SceneAdapter adapter = adapter(activity);
        List<SceneMenuBean> scenes = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            scenes.add(scene("s" + i, "Scene " + i, "", 1));
        }
        adapter.updateData(scenes);
        // Frames wait for the clock, so the first one lays the rows out and starts the animation.
        ShadowChoreographer.setPaused(true);
        RecyclerView list = show(activity, recycler(activity, adapter, RecyclerView.VERTICAL));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Rows at positions 0 to 5 appear at full size straight away; the seventh starts at half
        // scale.
        assertEquals(1f, list.getChildAt(5).getScaleX(), 0f);
        assertEquals(0.5f, list.getChildAt(6).getScaleX(), 0f);

        for (int frame = 0; frame < 25; frame++) { // half a second of frames, one at a time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // After 25 more frames of 20 ms, 500 ms in all, the seventh row has reached full scale.
        assertEquals(1f, list.getChildAt(6).getScaleY(), 0f);
    }
}
