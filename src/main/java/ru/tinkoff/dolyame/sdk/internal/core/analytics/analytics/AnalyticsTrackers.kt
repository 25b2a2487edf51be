/*
 * Keeps only the list entries that are AnalyticsTracker instances, skipping nulls and other types,
 * in a set.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

internal class AnalyticsTrackers(trackers: List<*>) {

    val trackers = mutableSetOf<AnalyticsTracker>()

    init {
        for (client in trackers) {
            if (client is AnalyticsTracker) {
                this.trackers.add(client)
            }
        }
    }
}
