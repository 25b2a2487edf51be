// Stand-in for Huawei AppGallery Connect's start-up (com.huawei.agconnect, not served by any
// registry): the instance made by initialize, and its options read from the app's
// agconnect-services settings (none ship here, so every option reads as null).
package com.huawei.agconnect;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class AGConnectInstance {
    private static volatile AGConnectInstance instance;

    private final Context context;
    private final AGConnectOptions options = new AGConnectOptions(Collections.emptyMap());

    private AGConnectInstance(Context context) {
        this.context = context;
    }

    public static AGConnectInstance getInstance() {
        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) instance = new AGConnectInstance(context.getApplicationContext());
    }

    public Context getContext() {
        return context;
    }

    public AGConnectOptions getOptions() {
        return options;
    }

    public static final class AGConnectOptions {
        private final Map<String, String> values;

        AGConnectOptions(Map<String, String> values) {
            this.values = values;
        }

        public String getString(String path) {
            return values.get(path);
        }
    }
}
