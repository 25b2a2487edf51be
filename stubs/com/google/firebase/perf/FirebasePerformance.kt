// Stand-in for Firebase Performance (com.google.firebase:firebase-perf, which no registry here
// serves): traces keep their name and the times they were started and stopped; network calls go
// through unchanged.
package com.google.firebase.perf

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace

class FirebasePerformance internal constructor() {

    /** Every trace made, in order. */
    val traces = mutableListOf<Trace>()

    fun newTrace(name: String): Trace = Trace(name).also { synchronized(traces) { traces += it } }

    companion object {
        internal val instance = FirebasePerformance()
    }
}

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.instance
