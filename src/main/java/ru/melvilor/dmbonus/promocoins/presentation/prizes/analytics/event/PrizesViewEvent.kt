/*
 * Describes the coins rewards screen view event. Its name and Snowplow destination are fixed enum
 * constants, its parameters are the builder passed in, and it sends no additional contexts.
 */
package ru.melvilor.dmbonus.promocoins.presentation.prizes.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class PrizesViewEvent(private val data: PrizesViewEventBuilder) :
	AnalyticsEvent {

	override val name get() = EventType.COINS_REWARDS_SCREEN_VIEW

	override val destination get() = SnowplowEvent.COINS_REWARDS_SCREEN_VIEW

	override val params: EventParams get() = this.data

	override val additionalContexts: List<AdditionalContextsData>? get() = null

	/**
	 * Adds nothing to EventParams, and params returns this same instance.
	 */
	class PrizesViewEventBuilder() : EventParams()
}
