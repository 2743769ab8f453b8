// Stand-in for the maker's SDK user class, which can't be had here: its device registry is a plain
// in-memory one that the app fills.
package com.tuya.smart.sdk;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TuyaUser {
    private static final DeviceInstance sDeviceInstance = new DeviceInstance();

    public static DeviceInstance getDeviceInstance() {
        return sDeviceInstance;
    }

    public static class DeviceInstance {
        private final Map<String, DeviceBean> mDevices = new ConcurrentHashMap<>();

        /**
         * Registers the device under its id, replacing any earlier one.
         */
        public void addDev(DeviceBean device) {
            mDevices.put(device.getDevId(), device);
        }

        /**
         * The registered device, or null when the id is unknown.
         */
        public DeviceBean getDev(String devId) {
            return devId == null ? null : mDevices.get(devId);
        }
    }
}
