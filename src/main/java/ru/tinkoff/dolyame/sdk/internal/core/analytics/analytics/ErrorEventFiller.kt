/*
 * Adds error details to an analytics event according to the throwable's type, then always records
 * the source. HTTP errors give status code and error body, Dolyame API errors give code,
 * correlation id and message, and acquiring API errors give a mapped message.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import retrofit2.HttpException
import ru.tinkoff.acquiring.sdk.exceptions.AcquiringApiException
import ru.tinkoff.dolyame.sdk.internal.core.analytics.event.AnalyticsEvent
import ru.tinkoff.dolyame.sdk.internal.model.exception.DolyameApiException

internal class ErrorEventFiller(private val throwable: Throwable?,
                               private val exceptionMapper: AnalyticsFacade,
                               private val source: String) : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        event.run {
            if (throwable is HttpException) {
                set("Error_code", throwable.code())
                set("Error_message", throwable.response()?.errorBody()?.string())
            }
            // The checks run in sequence, so a throwable matching several types keeps the keys
            // written last.
            if (throwable is DolyameApiException) {
                set("Error_code", throwable.code)
                set("Error_correlationId", throwable.correlationId)
                set("Error_message", throwable.errorMessage)
            }
            if (throwable is AcquiringApiException) {
                set("Error_message", exceptionMapper.acquiringExceptionMapper.mapToErrorMessage(throwable))
            }
            set("Source", source)
        }
    }
}
