package ru.tinkoff.core.components.log.internal

/**
 * Takes one log entry: its level (android.util.Log priority), error, tag, message and extra params.
 */
interface LogWriter {
    fun write(level: Int, throwable: Throwable?, tag: String, msg: String, extraParams: Map<String, Any>?)
}
