/*
 * Describes the analytics event for the phone step's next click, binding one EventType constant
 * and one SnowplowEvent constant.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable

class PhoneNextClickEvent : AnalyticsEvent {
    override val name: EventType = EventType.AUTH_PHONE_NEXT_CLICK
    override val destination: SnowplowEvent = SnowplowEvent.AUTH_PHONE_NEXT_CLICK
    /**
     * This is a getter, so each read builds a new, empty PairsTrackable; the event sends no
     * parameters and no additional contexts.
     */
    override val params: EventParams
        get() = PairsTrackable()
    override val additionalContexts: List<AdditionalContextsData>? = null
}
