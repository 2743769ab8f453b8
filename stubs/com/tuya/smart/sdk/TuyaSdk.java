// Stand-in for the maker's SDK entry point, which can't be had here: it only holds the Application that
// the app hands it at start.
package com.tuya.smart.sdk;

import android.app.Application;

public class TuyaSdk {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
