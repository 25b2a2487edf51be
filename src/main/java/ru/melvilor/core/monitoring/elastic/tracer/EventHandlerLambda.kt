/*
 * Runs a periodic collection loop inside a coroutine scope: an optional initial wait, then
 * repeated collector runs spaced by a fixed interval until the scope stops being active.
 */
package ru.melvilor.core.monitoring.elastic.tracer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class EventHandlerLambda(private val delayMillis: Long, private val tracer: ElasticTracer, private val intervalMillis: Long) {
    suspend operator fun CoroutineScope.invoke() {
        if (delayMillis > 0) {
            delay(delayMillis)
        }
        while (isActive) {
            try {
                tracer.runCollector()
            } catch (e: Exception) {
                tracer.log("Error handle events. Error: " + e.message)
            }
            delay(intervalMillis)
        }
    }
}
