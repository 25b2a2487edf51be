// Stand-in for Firebase Performance's trace (see ../FirebasePerformance.kt).
package com.google.firebase.perf.metrics

import android.os.SystemClock

class Trace(val name: String) {
    var startTime: Long? = null
        private set
    var stopTime: Long? = null
        private set

    fun start() {
        startTime = SystemClock.elapsedRealtime()
    }

    /**
     * Nothing is sent to Firebase.
     */
    fun stop() {
        stopTime = SystemClock.elapsedRealtime()
    }
}
