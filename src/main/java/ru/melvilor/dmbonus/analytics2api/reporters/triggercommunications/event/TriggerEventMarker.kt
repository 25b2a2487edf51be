/*
 * Empty interface extending AnalyticsEvent directly rather than through TriggerEventBase.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent

interface TriggerEventMarker : AnalyticsEvent
