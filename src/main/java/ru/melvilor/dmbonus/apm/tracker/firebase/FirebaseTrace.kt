/*
 * Adapts a Firebase Performance trace to the TrackerTask start and stop calls, creating the named
 * trace when the task is built.
 */
package ru.melvilor.dmbonus.apm.tracker.firebase

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import ru.melvilor.core.monitoring.api.tracker.TrackerTask

class FirebaseTrace(name: String) : TrackerTask() {
    /**
     * Created once per task, so start and stop act on the same trace.
     */
    val trace: Trace = Firebase.performance.newTrace(name)

    override fun start() {
        trace.start()
    }

    override fun stop() {
        trace.stop()
    }
}
