package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import androidx.work.o
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.DolyameEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.LocalConfigFailedEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.NetworkErrorEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.OtherErrorEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.ParsingErrorEvent
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.RemoteConfigFailedEvent

internal class LogEventMapper {
    /**
     * Any other subtype throws, so each new subtype of o needs its own branch here.
     */
    fun toEvent(type: o): DolyameEvent = when (type) {
        is TcbLogRecord -> ParsingErrorEvent(
            text = type.message,
            method = type.method,
            cause = type.throwable,
        )

        is NetworkFailure -> NetworkErrorEvent(
            url = type.url,
            body = type.body,
            errorCode = type.errorCode.toString(),
            correlationId = type.correlationId,
        )

        is LocalConfigError -> LocalConfigFailedEvent()
        is RemoteConfigFailure -> RemoteConfigFailedEvent(type.throwable)
        is OtherFailure -> OtherErrorEvent(
            message = type.message,
            error = type.throwable,
        )

        else -> throw NoWhenBranchMatchedException()
    }
}
