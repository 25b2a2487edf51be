/*
 * Analytics event for a click on the create-card button, sent to its Snowplow destination under
 * the matching event type with no additional contexts. Its only parameter is the source screen,
 * written under the key source_screen from the enum's string value.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.event

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent

internal class CreateCardClickEvent(
    val data: SourceScreenTrackable
) : AnalyticsEvent {

    /**
     * Returns the same params object on every read, unlike the view and have-card events, which
     * build a new one each time.
     */
    override val params: EventParams get() {
        return data
    }

    override val destination: SnowplowEvent get() {
        return SnowplowEvent.AUTH_CREATE_BONUS_CARD_CLICK
    }

    override val additionalContexts: List<AdditionalContextsData>? get() {
        return null
    }

    override val name: EventType get() {
        return EventType.AUTH_CREATE_BONUS_CARD_CLICK
    }

    /**
     * The value strings are what gets reported, so renaming the constants does not change the sent
     * data.
     */
    internal enum class SourceScreen(val value: String) {
        CREATION("creation"),
        ADD_ALTERNATIVE("add_alternative")
    }

    internal class SourceScreenTrackable(source: SourceScreen) : EventParams() {
        init {
            putIfNotEmpty(source.value, "source_screen", null)
        }
    }

}
