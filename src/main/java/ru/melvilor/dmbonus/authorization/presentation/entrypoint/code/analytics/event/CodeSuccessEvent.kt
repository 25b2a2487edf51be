/*
 * Success event for a code request: params returns the data object itself, so entries put into it
 * after construction are visible through params, while name and destination are fixed constants
 * and no extra contexts are attached.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class CodeSuccessEvent(
    val data: CodeSuccessData
) : AnalyticsEvent {

	override val params: EventParams get() = data
	override val destination = SnowplowEvent.AUTH_CLICK_CODE_SUCCESS_OTHER_SOURCE
	override val additionalContexts: List<AdditionalContextsData>? = null
	override val name = EventType.AUTH_CLICK_CODE_SUCCESS_OTHER_SOURCE

	class CodeSuccessData : EventParams()
}
