/*
 * Describes the analytics event for a failed authorization. Its payload fills its parameters in an
 * init block from the auth method, code type, VK type and error text, and the event returns that
 * payload as its params alongside a fixed type and destination.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

class AuthShowFailureEvent(
    val data: Payload
) : AnalyticsEvent {

    override val additionalContexts: List<AdditionalContextsData>? = null

    override val name: EventType = EventType.AUTH_SHOW_FAILURE

    override val params: EventParams = data

    override val destination: SnowplowEvent = SnowplowEvent.AUTH_SHOW_FAILURE

    data class Payload(
        val method: String,
        val codeType: String? = null,
        val vkType: String? = null,
        val errorText: String?
    ) : EventParams() {
        init {
            putIfNotEmpty(method, "auth_type", null)
            // A null codeType is replaced with the literal text "null", so this call never
            // receives null.
            putIfNotEmpty(codeType ?: "null", "is_phone", null)
            putIfNotEmpty(vkType, "vk_auth_type", null)
            putIfNotEmpty(errorText, "error_text", null)
        }
    }
}
