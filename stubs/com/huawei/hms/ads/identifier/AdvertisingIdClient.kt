// Stand-in for HMS's advertising id (com.huawei.hms.ads.identifier, not served by any registry).
// This machine has no HMS: asking for the id fails as it does on a device without it.
package com.huawei.hms.ads.identifier

import android.content.Context
import java.io.IOException

object AdvertisingIdClient {
    class Info(val id: String, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info = throw IOException("HMS is not available")
}
