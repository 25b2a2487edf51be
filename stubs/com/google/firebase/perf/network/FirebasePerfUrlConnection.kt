// Stand-in for Firebase Performance's URL connection wrapper (see ../FirebasePerformance.kt).
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): URLConnection = connection
}
