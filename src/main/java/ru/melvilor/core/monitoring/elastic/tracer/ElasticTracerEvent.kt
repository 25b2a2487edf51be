/*
 * An immutable record of one traced event, with its attributes, type and an optional stack trace.
 */
package ru.melvilor.core.monitoring.elastic.tracer

data class ElasticTracerEvent(
    val eventName: String,
    val timeInMicroseconds: Long,
    val attributes: Map<String, Any>,
    val type: EventType,
    val stackTrace: List<StackTraceElement>?
    ) {

    enum class EventType {
        NORMAL, ERROR
    }
}
