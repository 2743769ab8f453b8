/*
 * Sets up the app's start and four scene lists and is reused as a helper library by the adapter
 * tests. start() brings up a resumed Activity, Fresco with native code off and the SDK, in that
 * order, before any list inflates image views. device(), scene() and condition() build filled
 * beans. recycler() and show() put an adapter on screen and run its layout. drawn() and text()
 * turn a row's views into printable strings. Each call to show() replaces the Activity's content
 * view, so run() lays out one list at a time and reads its rows before moving on.
 */
package com.tuya.smart.scene.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.adapter.HomeSceneAdapter;
import com.tuya.smart.scene.base.adapter.SceneAdapter;
import com.tuya.smart.scene.base.adapter.SceneConditionAdapter;
import com.tuya.smart.scene.base.adapter.SceneDeviceAdapter;
import com.tuya.smart.scene.base.bean.HomeItemSceneUiBean;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.house.bean.SmartSceneBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.TuyaUser;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.SceneDeviceConditionBean;
import com.tuyasmart.stencil.bean.SceneDeviceConditionWapperBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's part: it starts Fresco and the SDK, registers two devices and shows the four lists,
 * printing what each row shows and what one click per list hands to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneListsExample {

    /** What the app does first: an Activity, Fresco without native code, the SDK given the Application. */
    public static Activity start() {
        // setup() drives the Activity through create, start and resume, so it has a window that
        // later content views can attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Puts SoLoader into test mode so Fresco does not try to load native libraries on the JVM;
        // it must come before Fresco.initialize.
        SoLoader.setInTestMode();
        Fresco.initialize(activity, ImagePipelineConfig.newBuilder(activity)
                .experiment().setNativeCodeDisabled(true).build());
        // Initialises the SDK with the Application rather than the Activity.
        TuyaSdk.init(activity.getApplication());
        return activity;
    }

    /** Puts the list on screen and lets it lay out. */
    public static <V extends ViewGroup> V show(Activity activity, V list) {
        activity.setContentView(list);
        // Layout is posted to the main looper; without idling it the list would report no children
        // and every row loop would print nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    public static RecyclerView recycler(Activity activity, RecyclerView.Adapter<?> adapter, int orientation) {
        RecyclerView list = new RecyclerView(activity);
        // The last argument false keeps item order unreversed, so child 0 is the first item.
        list.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        list.setAdapter(adapter);
        return list;
    }

    public static DeviceBean device(String id, String name, boolean online, boolean share) {
        DeviceBean device = new DeviceBean();
        device.setDevId(id);
        device.setName(name);
        device.setIconUrl("res:///" + R.drawable.scene_control_device);
        device.setIsOnline(online);
        device.setIsShare(share);
        return device;
    }

    public static SceneMenuBean scene(String id, String name, String subTitle, int type) {
        SceneMenuBean scene = new SceneMenuBean();
        scene.setId(id);
        scene.setName(name);
        scene.setSubTitle(subTitle);
        // An ARGB value; SceneAdapterTest expects the row's subtitle text in exactly this colour.
        scene.setDescribeColor(0xFF3366CC);
        scene.setType(type);
        // Used as the icon only while the scene has no resource id; the unconfigured-scene test
        // sees this URI on screen.
        scene.setDisplayIcon("res:///" + R.drawable.scene_timer);
        return scene;
    }

    /**
     * Wraps a display row (device id, icon URL, title, subtitle) and a SceneCondition carrying
     * only the entity type; entity type 6 gives timer rows, whose subtitle is split at '_' into
     * subtitle and time.
     */
    public static SceneDeviceConditionWapperBean condition(int entityType, String devId, String iconUrl,
                                                           String title, String subTitle) {
        SceneDeviceConditionBean row = new SceneDeviceConditionBean();
        row.setDevId(devId);
        row.setIconUrl(iconUrl);
        row.setTitle(title);
        row.setSubTitle(subTitle);
        SceneCondition condition = new SceneCondition();
        condition.setEntityType(entityType);
        SceneDeviceConditionWapperBean bean = new SceneDeviceConditionWapperBean();
        bean.setDeviceTaskBean(row);
        bean.setConditionReqBean(condition);
        return bean;
    }

    /** What an image view shows: the drawable resource that it was set from, by name, or the URI it fetches. */
    public static String drawn(ImageView view) {
        // A DraweeView with a controller is described by the "uri=" field of the controller's
        // toString, read up to the next comma; "no URI" if that field is absent.
        if (view instanceof DraweeView && ((DraweeView<?>) view).getController() != null) {
            Matcher uri = Pattern.compile("uri=([^,]*)").matcher(((DraweeView<?>) view).getController().toString());
            return uri.find() ? uri.group(1) : "no URI";
        }
        // Otherwise the drawable's shadow gives the resource id it was inflated from; no drawable
        // or a non-positive id prints "nothing".
        int id = view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
        return id <= 0 ? "nothing" : view.getResources().getResourceEntryName(id);
    }

    /** A text view's text in quotes, or "hidden". */
    public static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both print "hidden"; an id absent
        // from the row throws a NullPointerException here.
        return view.getVisibility() == View.VISIBLE ? "'" + view.getText() + "'" : "hidden";
    }

    @Test
    public void run() {
        Activity activity = start();
        DeviceBean lamp = device("lamp", "Lamp", true, false);
        DeviceBean plug = device("plug", "Plug", false, true);
        // A runtime environment of "pre" makes the device list show the name with " (Preview)"
        // appended.
        plug.setRuntimeEnv("pre");
        // Registering both devices lets the device list and the condition list read online, share
        // and icon from the registry rather than from the beans passed in.
        TuyaUser.getDeviceInstance().addDev(lamp);
        TuyaUser.getDeviceInstance().addDev(plug);

        HomeSceneAdapter home = new HomeSceneAdapter(activity);
        home.setOnItemClickListener((holder, bean) -> System.out.println("home click: " + bean.getTitle()));
        ArrayList<HomeItemSceneUiBean> items = new ArrayList<>();
        for (String title : new String[]{"Wake up", "Sleep"}) {
            HomeItemSceneUiBean item = new HomeItemSceneUiBean();
            item.setTitle(title);
            item.setIconId(R.drawable.scene_timer);
            items.add(item);
        }
        home.resetData(items);
        // Horizontal, as in the home strip; the adapter sizes each cell to the screen width.
        RecyclerView homeList = show(activity, recycler(activity, home, RecyclerView.HORIZONTAL));
        for (int i = 0; i < homeList.getChildCount(); i++) {
            HomeSceneAdapter.ViewHolder holder = (HomeSceneAdapter.ViewHolder) homeList.getChildViewHolder(homeList.getChildAt(i));
            System.out.println("home item: " + text(holder.itemView, R.id.tv_name) + " width "
                    + holder.itemView.getWidth() + "px, icon " + drawn(holder.littleIcon));
        }
        // Clicks the second cell, so the listener is handed the "Sleep" bean and prints its title.
        homeList.getChildAt(1).performClick();

        SceneAdapter scenes = new SceneAdapter(activity);
        scenes.setOnSceneOperateListener(new SceneAdapter.OnSceneOperateListener() {
            public void onExecute(SmartSceneBean bean) {
                System.out.println("scene execute: " + ((SceneMenuBean) bean).getName());
            }

            public void onItemClick(SmartSceneBean bean) {
                System.out.println("scene click: " + ((SceneMenuBean) bean).getName());
            }
        });
        SceneMenuBean away = scene("s1", "Leave home", "Lights off", 1);
        // A non-zero resource id takes precedence over the display icon URI, so this row's icon
        // prints as a resource name.
        away.setSceneResId(R.drawable.scene_control_device);
        // The second scene has an empty id and an empty subtitle, so its row prints the subtitle
        // as hidden.
        scenes.updateData(Arrays.asList(away, scene("", "Movie night", "", 1)));
        RecyclerView sceneList = show(activity, recycler(activity, scenes, RecyclerView.VERTICAL));
        for (int i = 0; i < sceneList.getChildCount(); i++) {
            View row = sceneList.getChildAt(i);
            TextView execute = row.findViewById(R.id.tv_scene_function);
            System.out.println("scene row: " + text(row, R.id.tv_scene_title) + ", subtitle "
                    + text(row, R.id.tv_scene_describe) + ", icon " + drawn(row.findViewById(R.id.iv_scene_icon))
                    + ", execute button " + String.format("#%08X", execute.getCurrentTextColor()));
        }
        // Execute is clicked before the row, so "scene execute" prints before "scene click" for
        // the same scene.
        sceneList.getChildAt(0).findViewById(R.id.tv_scene_function).performClick();
        sceneList.getChildAt(0).performClick();

        SceneConditionAdapter conditions = new SceneConditionAdapter(activity);
        conditions.setmItemClickListener(bean -> System.out.println("condition click: " + bean.getDeviceTaskBean().getTitle()));
        // The timer row prints subtitle 'Every day' and time '07:30'; the lamp row's device id
        // matches the registered lamp, whose icon wins over the row's own URL.
        conditions.setData(Arrays.asList(condition(6, null, null, "Timer", "Every day_07:30"),
                condition(1, "lamp", "res:///" + R.drawable.scene_timer, "Lamp", "Switch: on"),
                condition(1, null, null, "Weather", "")));
        RecyclerView conditionList = show(activity, recycler(activity, conditions, RecyclerView.VERTICAL));
        for (int i = 0; i < conditionList.getChildCount(); i++) {
            View row = conditionList.getChildAt(i);
            System.out.println("condition row: " + text(row, R.id.tv_title) + ", subtitle " + text(row, R.id.tv_subtitle)
                    + ", time " + text(row, R.id.tv_time) + ", status " + text(row, R.id.tv_status)
                    + ", icon " + drawn(row.findViewById(R.id.iv_icon)));
        }
        conditionList.getChildAt(0).performClick();

        // The device list uses a ListView, so its clicks go through setOnItemClickListener rather
        // than an adapter listener.
        ListView deviceList = new ListView(activity);
        deviceList.setAdapter(new SceneDeviceAdapter(activity, R.layout.scene_item_device, Arrays.asList(lamp, plug)));
        deviceList.setOnItemClickListener((parent, view, position, id) ->
                System.out.println("device click: " + ((DeviceBean) parent.getItemAtPosition(position)).getName()));
        show(activity, deviceList);
        for (int i = 0; i < deviceList.getChildCount(); i++) {
            View row = deviceList.getChildAt(i);
            System.out.println("device row: " + text(row, R.id.tv_device) + ", icon " + drawn(row.findViewById(R.id.iv_device_icon))
                    + ", state " + drawn(row.findViewById(R.id.iv_device_list_dot)));
        }
        // Position 1 is the plug, so the listener reads it back through getItemAtPosition and
        // prints "Plug"; the id argument 0 is not used by the listener.
        deviceList.performItemClick(deviceList.getChildAt(1), 1, 0);
    }
}
