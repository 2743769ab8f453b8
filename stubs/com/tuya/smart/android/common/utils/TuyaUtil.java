// Stand-in for the maker's SDK class of the same name, which can't be had here: only the members this
// project calls, working from the context's display metrics.
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class TuyaUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Converts dp to pixels by the display density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * getDisplayMetrics(context).density + 0.5f);
    }
}
