/*
 * Describes the appearance of the sign-in choice screen as an analytics event, with a payload
 * holding only the caller's source tag and no extra contexts.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

/**
 * Событие появления экрана выбора способа авторизации
 */
class AuthStartLoginEvent(
    data: StartLoginPayload
) : AnalyticsEvent {

    override val name = EventType.AUTH_START_LOGIN
    override val destination = SnowplowEvent.AUTH_START_LOGIN
    override val params = data
    override val additionalContexts: List<AdditionalContextsData>? = null

    /**
     * Payload - источника вызова авторизации
     * @param source - источника вызова авторизации
     */
    data class StartLoginPayload(val source: String?) : EventParams() {
        init {
            // A null source, as when the screen has no entry argument, goes to putIfNotEmpty,
            // which decides whether auth_source is written.
            putIfNotEmpty(value = source, key = "auth_source")
        }

        override fun toString(): String = "Payload(source=$source)"
    }

}
