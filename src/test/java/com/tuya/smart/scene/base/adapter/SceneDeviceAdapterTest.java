/*
 * Checks the device list: each row shows name, icon and a state dot. The dot is picked from the
 * copy of the device held in the device registry, not from the bean given to the adapter, and "
 * (Preview)" is appended only for the "pre" environment. setData keeps the caller's list object.
 */
package com.tuya.smart.scene.base.adapter;

import static com.tuya.smart.scene.example.SceneListsExample.device;
import static com.tuya.smart.scene.example.SceneListsExample.drawn;
import static com.tuya.smart.scene.example.SceneListsExample.show;
import static com.tuya.smart.scene.example.SceneListsExample.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneDeviceAdapterTest {
    /**
     * device() sets every icon URL to this URI, yet drawn() prints it as a URI here because the
     * icon view loads it through Fresco.
     */
    private static final String ICON = "res:///" + R.drawable.scene_control_device;

    private static String row(ListView list, int position) {
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(R.id.tv_device)).getText() + " " + drawn(row.findViewById(R.id.iv_device_icon))
                + " " + drawn(row.findViewById(R.id.iv_device_list_dot));
    }

    @Test
    public void listShowsDevicesWithTheirStateAndKeepsTheCallersList() {
        Activity activity = start();
        DeviceBean lamp = device("lamp-1", "Lamp", true, false);
        DeviceBean plug = device("plug-1", "Plug", false, true);
        plug.setRuntimeEnv("pre");
        TuyaUser.getDeviceInstance().addDev(lamp);
        TuyaUser.getDeviceInstance().addDev(plug);
        SceneDeviceAdapter adapter = new SceneDeviceAdapter(activity, R.layout.scene_item_device, Arrays.asList(lamp));
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        show(activity, list);
        // Lamp is registered online and not shared, which gives the green dot.
        assertEquals("Lamp " + ICON + " ty_devicelist_dot_green", row(list, 0));

        List<DeviceBean> devices = new ArrayList<>(Arrays.asList(lamp, plug));
        // The new list is a mutable copy, and the same object must come back from getData.
        adapter.setData(devices);
        show(activity, list);
        assertSame(devices, adapter.getData());
        // Plug is registered offline and shared, which gives the grey share dot, and its "pre"
        // environment adds the suffix.
        assertEquals("Plug (Preview) " + ICON + " ty_devicelist_share_gray", row(list, 1));
    }

    @Test
    public void stateComesFromTheRegistryAndOnlyPreGetsTheSuffix() {
        Activity activity = start();
        // Never registered, so its own online flag is ignored and its dot shows grey.
        DeviceBean unknown = device("nobody-2", "Lamp", true, false);
        DeviceBean shared = device("plug-2", "Plug", false, true);
        shared.setRuntimeEnv("prod");
        // The registry holds a separate online copy of plug-2, while the bean given to the adapter
        // says offline.
        TuyaUser.getDeviceInstance().addDev(device("plug-2", "Plug", true, true));
        ListView list = new ListView(activity);
        list.setAdapter(new SceneDeviceAdapter(activity, R.layout.scene_item_device, Arrays.asList(unknown, shared)));
        show(activity, list);

        assertEquals("Lamp " + ICON + " ty_devicelist_dot_gray", row(list, 0));
        // The share dot is green from the registry's online copy, and "prod" adds no suffix.
        assertEquals("Plug " + ICON + " ty_devicelist_share_green", row(list, 1));
    }
}
