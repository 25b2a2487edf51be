/*
 * Callback contract for receiving Android Location updates.
 */
package com.huawei.location.proxy;

import android.location.Location;

public interface LocationReceiver {
    void onLocationChanged(Location location);
}
