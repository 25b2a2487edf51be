package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

/** A failure to be logged; LogEventMapper turns each kind into its log event. */
abstract class LogFailure
