/*
 * Builds category-view parameters: the TRIGGER_VIEW_CATEGORY event name as the event id, the
 * category id, and the promo flag.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.userproperty.EventParameter

data class TriggerViewCategoryTrackable(val categoryId: String, val isPromo: Boolean) : EventParams() {

    init {
        putIfNotEmpty(EventType.TRIGGER_VIEW_CATEGORY.eventName, EventParameter.EVENT_ID.getName())
        putIfNotEmpty(categoryId, EventParameter.CATEGORY_ID.getName())
        // The promo flag is sent as the string "true" or "false", not as a Boolean.
        putIfNotEmpty(if (isPromo) "true" else "false", EventParameter.IS_PROMO.getName())
    }
}
