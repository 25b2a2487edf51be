/*
 * Writes the given error code, null included, into an event under the Error_Code key.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.core.analytics.event.AnalyticsEvent

internal class ErrorCodeEventFiller(private val errorCode: String?) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event.set("Error_Code", errorCode)
    }
}
