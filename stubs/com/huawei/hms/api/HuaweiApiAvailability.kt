// Stand-in for the Huawei Mobile Services availability check (HMS SDK, not served by any
// registry): this machine has no HMS, so the services always read as missing.
package com.huawei.hms.api

import android.content.Context

open class HuaweiApiAvailability {
    open fun isHuaweiMobileServicesAvailable(context: Context): Int = ConnectionResult.SERVICE_MISSING

    companion object {
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
