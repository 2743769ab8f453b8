package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.TuyaUtil;

/**
 * Size helpers.
 */
public class abs {

    /**
     * Converts dp to whole pixels.
     */
    public static int a(Context context, float dp) {
        return TuyaUtil.dip2px(context, dp);
    }
}
