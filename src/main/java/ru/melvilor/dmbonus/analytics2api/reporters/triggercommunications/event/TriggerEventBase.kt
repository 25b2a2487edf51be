/*
 * Empty interface that puts trigger events under AnalyticsEvent without adding members.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent

interface TriggerEventBase : AnalyticsEvent
