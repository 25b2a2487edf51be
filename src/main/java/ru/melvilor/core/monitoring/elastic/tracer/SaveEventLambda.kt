/*
 * Persists one event: serializes it through the tracer, inserts it as a new database row, then
 * makes sure a collector job is running.
 */
package ru.melvilor.core.monitoring.elastic.tracer

import kotlinx.coroutines.sync.withLock
import ru.melvilor.core.monitoring.elastic.db.entity.EventEntity

class SaveEventLambda(val event: ElasticTracerEvent, val tracer: ElasticTracer) {
    suspend operator fun invoke() {
        val eventName = event.eventName
        try {
            val serializedEvent = tracer.serializeEvent(event)
            tracer.eventDao.insert(EventEntity(0, serializedEvent, 0))
            tracer.log("Event '$eventName' saved in the database.")
            // Starts the collector if it is not running yet.
            tracer.sendMutex.withLock {
                // Checking and starting under the tracer's send mutex keeps two concurrent saves
                // from both starting a collector.
                if (tracer.collectJob == null) {
                    tracer.startCollecting(tracer.config.service.eventCollectTimeout)
                }
            }
        } catch (e: Exception) {
            // Any failure is logged here and never rethrown to the caller.
            tracer.log("Error while save event '$eventName' in the database. Error: ${e.message}")
        }
    }
}
