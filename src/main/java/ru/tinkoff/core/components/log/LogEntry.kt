/*
 * Immutable data record of one log event as assembled by LogEntryFactory, including optional
 * parameter maps.
 */
package ru.tinkoff.core.components.log

internal data class LogEntry(
    val level: Int,
    val timestamp: String,
    val tag: String,
    val message: String,
    val throwableMessage: String?,
    val appVersion: String,
    val params: Map<String, Any>?,
    val projectParams: Map<String, Any>?,
)
