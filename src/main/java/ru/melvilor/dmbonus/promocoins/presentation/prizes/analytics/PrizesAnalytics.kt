/*
 * Binds an AnalyticsTracker to BaseTracker and keeps the given TrackerType as a public property.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes.analytics

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class PrizesAnalytics(
    provider: AnalyticsTracker,
    val type: TrackerType
) : BaseTracker(provider) {

}
