package ru.tinkoff.core.components.log.filter

/**
 * Decides whether a log entry is written.
 */
interface LogFilter {
    fun accept(level: Int, throwable: Throwable?, tag: String, msg: String, map: Map<String, Any?>?): Boolean
}
