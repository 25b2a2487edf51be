/*
 * Holds event parameters where the event id comes from the caller instead of a fixed event type,
 * and no other data is attached.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

data class TriggerWithoutDataTrackable(val eventId: String) : EventParams() {

    init {
        putIfNotEmpty(eventId, EventParameter.EVENT_ID.getName())
    }
}
