package ru.tinkoff.core.components.log

/**
 * An error of the logger itself that its coroutines must not swallow.
 */
internal class CriticalLoggerError(message: String) : Error(message)
