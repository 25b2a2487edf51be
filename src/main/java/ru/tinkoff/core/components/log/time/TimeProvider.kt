package ru.tinkoff.core.components.log.time

/**
 * Gives the time stamped on log entries.
 */
internal interface TimeProvider {
    fun getTimestamp(): Timestamp
}
