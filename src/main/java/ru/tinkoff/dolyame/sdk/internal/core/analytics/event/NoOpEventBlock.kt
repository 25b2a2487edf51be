/*
 * An event function that leaves the event it receives unchanged.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.event

internal object NoOpEventBlock : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
    }
}
