package com.tuya.smart.scene.base.utils;

import android.content.Context;
import android.text.format.DateFormat;

/**
 * Time format helpers.
 */
public class TimeFormatUtil {

    /**
     * True when the device shows 12-hour time, whose text is longer than 24-hour time.
     */
    public static boolean is12HourFormat(Context context) {
        // Reads the system setting on every call. Nothing is cached, so changes apply to rows
        // bound later.
        return !DateFormat.is24HourFormat(context);
    }
}
