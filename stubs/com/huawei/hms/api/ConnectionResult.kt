// Stand-in for the HMS SDK's result codes (not served by any registry): the two codes the app
// compares against.
package com.huawei.hms.api

object ConnectionResult {
    const val SUCCESS = 0
    const val SERVICE_MISSING = 1
}
