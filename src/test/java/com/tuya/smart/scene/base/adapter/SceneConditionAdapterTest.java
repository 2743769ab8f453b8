/*
 * Checks the condition list: how a timer subtitle splits into subtitle and time, how the icon
 * falls back from registered device to row URL to a default, how subtitle width depends on the 12-
 * or 24-hour setting, and that clicks and long clicks hand over the row's wrapper bean.
 */
package com.tuya.smart.scene.base.adapter;

import static com.tuya.smart.scene.example.SceneListsExample.condition;
import static com.tuya.smart.scene.example.SceneListsExample.device;
import static com.tuya.smart.scene.example.SceneListsExample.drawn;
import static com.tuya.smart.scene.example.SceneListsExample.recycler;
import static com.tuya.smart.scene.example.SceneListsExample.start;
import static com.tuya.smart.scene.example.SceneListsExample.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.example.SceneListsExample;
import com.tuya.smart.sdk.TuyaUser;
import com.tuyasmart.stencil.bean.SceneDeviceConditionWapperBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneConditionAdapterTest {
    /**
     * A local resource URI, shown verbatim by drawn() when the row's own URL becomes the icon.
     */
    private static final String ICON = "res:///" + R.drawable.scene_timer;

    /**
     * Builds a fresh adapter for the given rows and lays it out, replacing whatever list was shown
     * before.
     */
    private static RecyclerView show(Activity activity, SceneDeviceConditionWapperBean... rows) {
        SceneConditionAdapter adapter = new SceneConditionAdapter(activity);
        adapter.setData(Arrays.asList(rows));
        return SceneListsExample.show(activity, recycler(activity, adapter, RecyclerView.VERTICAL));
    }

    /** Title, subtitle, time and status as shown, then the icon. */
    private static String row(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        return text(row, R.id.tv_title) + " " + text(row, R.id.tv_subtitle) + " " + text(row, R.id.tv_time) + " "
                + text(row, R.id.tv_status) + " " + drawn(row.findViewById(R.id.iv_icon));
    }

    @Test
    public void listShowsConditionsAndPassesOnClicks() {
        Activity activity = start();
        // Registers lamp-3 so the lamp row takes its icon from the registry instead of its own
        // URL.
        TuyaUser.getDeviceInstance().addDev(device("lamp-3", "Lamp", true, false));
        SceneDeviceConditionWapperBean timer = condition(6, null, null, "Timer", "Every day_07:30");
        SceneDeviceConditionWapperBean lamp = condition(1, "lamp-3", ICON, "Lamp", "On");
        SceneConditionAdapter adapter = new SceneConditionAdapter(activity);
        List<SceneDeviceConditionWapperBean> clicked = new ArrayList<>();
        adapter.setmItemClickListener(clicked::add);
        adapter.setmOnItemLongClickListener(clicked::add);
        adapter.setData(Arrays.asList(timer, lamp));
        RecyclerView list = SceneListsExample.show(activity, recycler(activity, adapter, RecyclerView.VERTICAL));

        // Entity type 6 splits "Every day_07:30" at '_' into subtitle 'Every day' and time
        // '07:30'; the status view stays hidden.
        assertEquals("'Timer' 'Every day' '07:30' hidden scene_timer", row(list, 0));
        // Entity type 1 shows the subtitle whole with the time hidden, and the registered device's
        // icon replaces the row's timer URL.
        assertEquals("'Lamp' 'On' hidden hidden scene_control_device", row(list, 1));
        list.getChildAt(0).performClick();
        list.getChildAt(1).performLongClick();
        // A click and a long click land in the same list, each with the wrapper of its row.
        assertEquals(Arrays.asList(timer, lamp), clicked);
        assertSame(lamp, adapter.getConditionBean(1));
        // Position 2 is past the two rows; the adapter still returns a wrapper, but one with no
        // device task bean.
        assertNull(adapter.getConditionBean(2).getDeviceTaskBean());
    }

    @Test
    public void iconFallsBackFromDeviceToUrlToDefault() {
        Activity activity = start();
        TuyaUser.getDeviceInstance().addDev(device("lamp-4", "Lamp", false, false));
        // "gone-4" is not registered, so rows using it fall back to their URL, or to the default
        // when the URL is null.
        RecyclerView list = show(activity, condition(1, "gone-4", ICON, "Url", "x"),
                condition(1, "lamp-4", null, "Device", ""), condition(1, "gone-4", null, "Default", null));

        assertEquals("'Url' 'x' hidden hidden " + ICON, row(list, 0));
        // An empty subtitle is hidden just like the null one in the next row.
        assertEquals("'Device' hidden hidden hidden scene_control_device", row(list, 1));
        assertEquals("'Default' hidden hidden hidden scene_condition_default", row(list, 2));
    }

    @Test
    public void timerSubtitleWithoutTimeAndItsWidthByClock() {
        Activity activity = start();
        // Setting TIME_12_24 to "12" makes the device use a 12-hour clock, which TimeFormatUtil
        // reports as true.
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
        RecyclerView list = show(activity, condition(6, null, null, "Timer", "Weekdays"), condition(1, null, null, "Other", "a_b"));
        assertEquals("'Timer' 'Weekdays' hidden hidden scene_timer", row(list, 0));
        // An entity type other than 6 keeps "a_b" whole, so the '_' split applies only to timers.
        assertEquals("'Other' 'a_b' hidden hidden scene_condition_default", row(list, 1));
        // On a 12-hour clock a timer's subtitle is capped at 150 while other rows get 180, leaving
        // room for the longer time text.
        assertEquals(150, ((TextView) list.getChildAt(0).findViewById(R.id.tv_subtitle)).getMaxWidth());
        assertEquals(180, ((TextView) list.getChildAt(1).findViewById(R.id.tv_subtitle)).getMaxWidth());

        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
        list = show(activity, condition(6, null, null, "Timer", "Weekdays"));
        // On a 24-hour clock the timer row also gets 180.
        assertEquals(180, ((TextView) list.getChildAt(0).findViewById(R.id.tv_subtitle)).getMaxWidth());
    }
}
