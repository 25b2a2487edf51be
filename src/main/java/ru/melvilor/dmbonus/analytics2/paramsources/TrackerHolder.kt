/*
 * Holds one AnalyticsTracker, exposed as the public trackerProvider property.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker

class TrackerHolder(val trackerProvider: AnalyticsTracker)
