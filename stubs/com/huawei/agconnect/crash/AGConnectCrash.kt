// Stand-in for AppGallery Connect's crash reporting (com.huawei.agconnect.crash, not served by any
// registry): it records only whether collection is on; no report leaves the device.
package com.huawei.agconnect.crash

class AGConnectCrash private constructor() {
    var isCrashCollectionEnabled = false
        private set

    fun enableCrashCollection(enable: Boolean) {
        isCrashCollectionEnabled = enable
    }

    companion object {
        private val instance = AGConnectCrash()

        @JvmStatic
        fun getInstance(): AGConnectCrash = instance
    }
}
