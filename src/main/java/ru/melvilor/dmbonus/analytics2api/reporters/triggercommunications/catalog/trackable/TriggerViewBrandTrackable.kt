/*
 * Builds brand-view parameters: the TRIGGER_VIEW_BRAND event name as the event id, plus the viewed
 * brand id.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

/**
 * Equality and hashing depend on brandId alone.
 */
data class TriggerViewBrandTrackable(val brandId: String) : EventParams() {

    init {
        putIfNotEmpty(EventType.TRIGGER_VIEW_BRAND.eventName, EventParameter.EVENT_ID.getName())
        putIfNotEmpty(brandId, EventParameter.BRAND_ID.getName())
    }
}
