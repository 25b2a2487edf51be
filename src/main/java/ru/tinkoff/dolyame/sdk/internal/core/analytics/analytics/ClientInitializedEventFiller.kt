/*
 * Marks an event with Client_initialized set to false; it takes no input.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.core.analytics.event.AnalyticsEvent

internal class ClientInitializedEventFiller : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        event.set("Client_initialized", false)
    }
}
