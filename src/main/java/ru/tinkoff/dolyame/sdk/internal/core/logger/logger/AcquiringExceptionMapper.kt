package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import ru.tinkoff.acquiring.sdk.exceptions.AcquiringApiException

/** The message the error analytics report for an acquiring API error. */
internal class AcquiringExceptionMapper {
    fun mapToErrorMessage(exception: AcquiringApiException): String? = exception.message
}
