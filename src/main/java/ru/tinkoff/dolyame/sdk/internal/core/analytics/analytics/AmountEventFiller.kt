/*
 * Writes the given amount, which may be null, into an event under the Amount key.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.core.analytics.event.AnalyticsEvent

internal class AmountEventFiller(private val amount: Double?) : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        event.set("Amount", amount)
    }
}
