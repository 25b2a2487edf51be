// Stand-in for HMS's push token source (com.huawei.hms.aaid, not served by any registry). This
// machine has no HMS, so it hands out no token (an empty one).
package com.huawei.hms.aaid

import android.content.Context

class HmsInstanceId private constructor() {
    fun getToken(appId: String?, scope: String): String = ""

    companion object {
        @JvmStatic
        fun getInstance(context: Context): HmsInstanceId = HmsInstanceId()
    }
}
