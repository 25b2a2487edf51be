/*
 * Describes the analytics event for a successful authorization. It is built like the failure
 * event, but carries a registration flag in place of error text; the payload fills its parameters
 * in init, and the event returns it as params with a fixed type and destination.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class AuthShowSuccessEvent(
    val data: Payload
) : AnalyticsEvent {

    override val additionalContexts: List<AdditionalContextsData>? = null

    override val name: EventType = EventType.AUTH_SHOW_SUCCESS

    override val params: EventParams = data

    override val destination: SnowplowEvent = SnowplowEvent.AUTH_SHOW_SUCCESS

    data class Payload(
        val method: String,
        val codeType: String? = null,
        val vkType: String? = null,
        val isNewUser: Boolean,
    ) : EventParams() {
        init {
            putIfNotEmpty(method, "auth_type", null)
            putIfNotEmpty(codeType ?: "null", "is_phone", null)
            putIfNotEmpty(vkType, "vk_auth_type", null)
            // Unlike the other values, isNewUser is a Boolean, so a flag is stored under
            // "is_registration".
            putIfNotEmpty(isNewUser, "is_registration", null)
        }
    }
}
