/*
 * Turns each LogFailure into the DolyameEvent that the logger writes, choosing the event by the
 * failure's subtype.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import ru.tinkoff.dolyame.sdk.internal.core.logger.events.DolyameEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.LocalConfigFailedEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.NetworkErrorEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.OtherErrorEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.ParsingErrorEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.RemoteConfigFailedEvent

/**
 * The mapping is one-to-one: TcbLogRecord becomes ParsingErrorEvent, NetworkFailure becomes
 * NetworkErrorEvent, LocalConfigError becomes LocalConfigFailedEvent (its throwable is dropped),
 * RemoteConfigFailure becomes RemoteConfigFailedEvent, and OtherFailure becomes OtherErrorEvent.
 * The integer error code of a NetworkFailure is turned into text, so 404 becomes "404", and a null
 * correlation id stays null.
 */
internal class LogEventMapper {
    /**
     * Any other subtype throws, so each new subtype of LogFailure needs its own branch here.
     */
    fun toEvent(failure: LogFailure): DolyameEvent = when (failure) {
        is TcbLogRecord -> ParsingErrorEvent(
            text = failure.message,
            method = failure.method,
            cause = failure.throwable,
        )

        is NetworkFailure -> NetworkErrorEvent(
            url = failure.url,
            body = failure.body,
            errorCode = failure.errorCode.toString(),
            correlationId = failure.correlationId,
        )

        is LocalConfigError -> LocalConfigFailedEvent()
        is RemoteConfigFailure -> RemoteConfigFailedEvent(failure.throwable)
        is OtherFailure -> OtherErrorEvent(
            message = failure.message,
            error = failure.throwable,
        )

        else -> throw NoWhenBranchMatchedException()
    }
}
