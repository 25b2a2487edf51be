// Stand-in for the HMS ads identifier client (HMS SDK, not served by any registry): this machine
// has no Huawei Mobile Services, so there is no advertising id to read.
package com.huawei.hms.ads.identifier

import android.content.Context
import java.io.IOException

object AdvertisingIdClient {
    class Info(val id: String)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info =
        throw IOException("Huawei Mobile Services are not available")
}
