/*
 * Describes a login button tap as an analytics event: its name and destination are fixed, its
 * params are the payload, and it carries no extra contexts.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

/**
 * Событие клика по кнопке входа.
 */
class AuthClickLoginEvent(
    data: ClickLoginPayload
) : AnalyticsEvent {

    override val name = EventType.AUTH_CLICK_LOGIN
    override val destination = SnowplowEvent.AUTH_CLICK_LOGIN
    override val params = data
    override val additionalContexts: List<AdditionalContextsData>? = null

    /**
     * Payload - выбранный способ авторизации
     * @param method - способ авторизации
     * @param vkType - тип авторизации через VK
     */
    data class ClickLoginPayload(
        val method: String,
        val vkType: String?
    ) : EventParams() {
        init {
            // Keys are filled in the init block, so they exist as soon as the payload is built;
            // putIfNotEmpty decides whether a null or empty vkType is written.
            putIfNotEmpty(value = method, key = "id_type")
            putIfNotEmpty(value = vkType, key = "vk_auth_type")
        }

        override fun toString(): String = "Payload(method=$method, vkType=$vkType)"
    }

}
